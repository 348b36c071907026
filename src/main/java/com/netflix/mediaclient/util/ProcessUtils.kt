/*
 * Ends the calling process outright; the application is read only for its package name in the log
 * line.
 */
package com.netflix.mediaclient.util

import android.app.Application
import android.os.Process

object ProcessUtils {
    /** Ends the application's own process. */
    fun killProcess(application: Application) {
        com.netflix.mediaclient.Log.i("ProcessUtils", "killing process of ${application.packageName}")
        Process.killProcess(Process.myPid())
    }
}
