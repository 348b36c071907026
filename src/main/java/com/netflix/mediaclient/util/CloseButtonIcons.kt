package com.netflix.mediaclient.util

import android.app.Activity
import androidx.annotation.DrawableRes
import com.netflix.nfgsdk.R

/** The close icon of the SDK's screens. */
object CloseButtonIcons {
    /** The close glyph that [activity]'s close button shows. */
    @JvmStatic
    @DrawableRes
    fun getIconRes(activity: Activity): Int = R.drawable.ic_hawkins_close_standard
}
