/*
 * Extension helpers on Activity, Context and DisplayCutoutCompat for window bounds, system-bar and
 * cutout insets, the app icon, and immersive full-screen mode. Each inset and cutout query returns
 * null while the decor view has no root insets.
 */
package com.netflix.mediaclient.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object diff {
    @JvmStatic
    fun Activity.getMetric(): Rect =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds
        } else {
            Rect(
                0,
                0,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels,
            )
        }

    @JvmStatic
    fun Activity.CompositeMetrics(): Insets? =
        window.decorView.let { view ->
            view.rootWindowInsets?.let { insets ->
                WindowInsetsCompat.toWindowInsetsCompat(insets, view)
                    .getInsets(WindowInsetsCompat.Type.navigationBars())
            }
        }

    fun Activity.diff(): Insets? =
        window.decorView.let { view ->
            view.rootWindowInsets?.let { insets ->
                WindowInsetsCompat.toWindowInsetsCompat(insets, view)
                    .getInsets(WindowInsetsCompat.Type.systemBars())
            }
        }

    @JvmStatic
    fun Context.CompositeMetrics(): Drawable = applicationInfo.loadIcon(packageManager)

    @JvmStatic
    fun Context.set(): Int = applicationInfo.icon

    /**
     * Walks the ContextWrapper chain through baseContext until it finds an Activity. It returns
     * null once it reaches a context that is neither an Activity nor a wrapper.
     */
    @JvmStatic
    tailrec fun Context.diff(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.diff()
        else -> null
    }

    @JvmStatic
    fun Activity.putMetric() {
        // Drawing into short-edge cutouts is enabled only on API 30 and above. Hiding the bars
        // below still happens on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        WindowInsetsControllerCompat(window, window.decorView).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // After a swipe the bars show briefly as an overlay, then hide again.
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    @JvmStatic
    fun Activity.set(): DisplayCutoutCompat? =
        window.decorView.rootWindowInsets?.let { insets ->
            WindowInsetsCompat.toWindowInsetsCompat(insets).displayCutout
        }

    /**
     * A null cutout gives 0 for each of these four edge helpers.
     */
    fun DisplayCutoutCompat?.CompositeMetrics(): Int = this?.safeInsetLeft ?: 0

    fun DisplayCutoutCompat?.diff(): Int = this?.safeInsetRight ?: 0

    fun DisplayCutoutCompat?.putMetric(): Int = this?.safeInsetTop ?: 0

    fun DisplayCutoutCompat?.getMetric(): Int = this?.safeInsetBottom ?: 0
}
