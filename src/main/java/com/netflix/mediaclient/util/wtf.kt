package com.netflix.mediaclient.util

import com.netflix.msl.c.putMetric

/** Whether an MSL error is one the app boot refresh tries again (a retry code), under the name the MSL agent uses. */
object wtf {
    @JvmStatic
    fun diff(code: putMetric): Boolean = MslErrorUtils.requiresRetry(code)
}
