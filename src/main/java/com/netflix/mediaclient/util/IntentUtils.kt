/*
 * Builds intents that open a package's Play Store page or launch the Netflix app, and checks
 * whether either app is installed by asking the package manager for its info. storeIntent returns
 * null when the store package is missing, so callers must handle that before starting an activity.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Intents to the app store and to the Netflix app. */
object IntentUtils {
    private const val PLAY_STORE_PACKAGE = "com.android.vending"
    private const val NETFLIX_PACKAGE = "com.netflix.mediaclient"

    /** The store page of [packageName], or null when no store app is installed. */
    fun storeIntent(context: Context, packageName: String): Intent? {
        if (!isInstalled(context, PLAY_STORE_PACKAGE)) return null
        // Pinning the store package keeps any other app that handles market links from being
        // picked.
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .setPackage(PLAY_STORE_PACKAGE)
    }

    fun isNetflixInstalled(context: Context): Boolean = isInstalled(context, NETFLIX_PACKAGE)

    /**
     * NEW_TASK lets it start from a non-activity context; installation is not checked here.
     */
    fun netflixLaunchIntent(): Intent =
        Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(NETFLIX_PACKAGE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * A NameNotFoundException means the package is absent or not visible to this app.
     */
    private fun isInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
