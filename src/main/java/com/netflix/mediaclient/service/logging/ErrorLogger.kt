package com.netflix.mediaclient.service.logging

import com.netflix.mediaclient.Log

/** Logs an error that the SDK meets but does not fail on. */
object ErrorLogger {
    private const val TAG = "nf_error"

    @JvmStatic
    fun log(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun log(error: Throwable) {
        Log.e(TAG, error, error.message)
    }
}
