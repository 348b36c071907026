package com.netflix.mediaclient.util

import android.content.Context
import androidx.annotation.DrawableRes

/** The icon that stands for the game the menu was opened over: the host app's own icon. */
object IconResolver {
    @DrawableRes
    fun resolve(context: Context): Int = context.applicationInfo.icon
}
