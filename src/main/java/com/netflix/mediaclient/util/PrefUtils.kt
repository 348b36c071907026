package com.netflix.mediaclient.util

import android.content.Context

/** String preferences of the SDK, as [PreferenceUtils] keeps them. */
object PrefUtils {
    fun getString(context: Context, key: String, default: String): String = PreferenceUtils.getStringPref(context, key, default) ?: default

    fun putString(context: Context, key: String, value: String) {
        PreferenceUtils.putStringPref(context, key, value)
    }
}
