package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow

/** A window of the SDK over the top of the game's activity, as wide as the screen; subclasses set its content. */
abstract class NetflixPopupWindow(private val context: Context) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /** Sets or refreshes [getContentView] before the window shows. */
    abstract fun updateContentView(context: Context)

    /** Shows the window at the top of [activity]'s screen. */
    fun show(activity: Activity) {
        updateContentView(context)
        isClippingEnabled = false
        showAtLocation(activity.window.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
    }
}
