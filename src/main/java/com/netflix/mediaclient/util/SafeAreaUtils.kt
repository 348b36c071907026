package com.netflix.mediaclient.util

import android.app.Activity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The part of the screen that the system bars and a display cutout leave free. */
object SafeAreaUtils {
    /** The window's system-bar and cutout insets, or null while the window has none to report. */
    fun getSafeAreaInsets(activity: Activity): Insets? =
        ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
}
