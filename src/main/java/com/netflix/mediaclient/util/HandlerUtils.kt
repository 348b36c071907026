package com.netflix.mediaclient.util

import android.os.Handler
import android.os.Looper

object HandlerUtils {
    /** A handler of the main thread. */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
