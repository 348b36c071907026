package com.netflix.nfgsdk.internal.cloudsave.metrics.errors

import com.netflix.games.Error

/** An error as the client log's end events carry it: its code (the component) and its message (the reason). */
object ErrorMetrics {
    fun errorComponent(error: Error?): String? = error?.code?.toString()

    fun errorReason(error: Error?): String? = error?.message
}
