package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode

/** The status that ends MSL's app boot refresh once its attempts ran out. */
object StatusValues {
    @JvmField
    val toString: Status = NetflixStatus(StatusCode.MSL_ERROR, "MSL app boot refresh attempts exhausted")
}
