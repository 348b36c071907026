package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences

/** The SDK's own preferences. */
object PreferenceUtils {
    private const val PREFS_NAME = "nfgsdk_prefs"

    internal fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** False when the key is not set. */
    @JvmStatic
    fun getBooleanPref(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    @JvmStatic
    fun putBooleanPref(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getStringPref(context: Context, key: String, defaultValue: String? = null): String? = prefs(context).getString(key, defaultValue)

    @JvmStatic
    fun putStringPref(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    /** 0 when the key is not set. */
    @JvmStatic
    fun getLongPref(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    fun getLong(context: Context, key: String, defaultValue: Long): Long = prefs(context).getLong(key, defaultValue)

    fun putLong(context: Context, key: String, value: Long) = putLongPref(context, key, value)

    @JvmStatic
    fun putLongPref(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    /** A sign-in starts: the end-of-trial screen that the last account was sent to no longer stands. */
    @JvmStatic
    fun onSignInStarted(context: Context) {
        removePref(context, "nf_user_end_of_trial")
    }

    @JvmStatic
    fun getIntPref(context: Context, key: String, defaultValue: Int): Int = prefs(context).getInt(key, defaultValue)

    /** True when the value was written. */
    @JvmStatic
    fun putIntPref(context: Context, key: String, value: Int): Boolean = prefs(context).edit().putInt(key, value).commit()

    @JvmStatic
    fun removePref(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }
}
