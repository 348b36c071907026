package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode

/** The status of a payload the MSL client could not wrap. */
object putMetric {
    @JvmField
    val Utilities: Status = NetflixStatus(StatusCode.MSL_ERROR, "MSL could not wrap the payload")
}
