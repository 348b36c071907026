package com.netflix.mediaclient.util

import com.netflix.msl.c.putMetric

/** What an MSL error's response code asks of the MSL agent. */
object MslErrorUtils {
    @JvmStatic
    fun requiresReset(code: putMetric): Boolean = code == putMetric.RESET

    @JvmStatic
    fun requiresReauthentication(code: putMetric): Boolean = code == putMetric.REAUTHENTICATE

    @JvmStatic
    fun requiresRetry(code: putMetric): Boolean = code == putMetric.RETRY
}
