package com.netflix.mediaclient.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The host game's version, as its package declares it. */
object AppVersionUtils {
    /** The package's version name, or null when it has none or cannot be read. */
    fun getVersionName(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }

    /** The package's version code, as text; "N/A" when it cannot be read. */
    fun getBuildVersion(context: Context): String = try {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toString()
    } catch (e: Exception) {
        "N/A"
    }
}
