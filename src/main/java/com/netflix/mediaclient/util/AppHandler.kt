package com.netflix.mediaclient.util

import android.os.Handler
import android.os.Looper

/** The SDK's handler on the main thread. */
object AppHandler {
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
