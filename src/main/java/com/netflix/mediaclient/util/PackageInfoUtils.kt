package com.netflix.mediaclient.util

import android.content.Context

/** When the host app was installed and last updated, in milliseconds; 0 when the package is unknown. */
object PackageInfoUtils {
    @JvmStatic
    fun getFirstInstallTime(context: Context): Long =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime }.getOrDefault(0)

    @JvmStatic
    fun getLastUpdateTime(context: Context): Long =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime }.getOrDefault(0)
}
