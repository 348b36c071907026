package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/** The current profile's primary language, kept in the preferences. */
class LanguageStore private constructor(private val context: Context) {
    fun setPrimaryLanguage(language: String?) {
        if (language != null) PreferenceUtils.putStringPref(context, KEY, language) else PreferenceUtils.removePref(context, KEY)
    }

    companion object {
        private const val KEY = "useragent_primary_language"

        /** The store keeps nothing in memory, so each call may make its own. */
        @JvmStatic
        fun getInstance(context: Context): LanguageStore = LanguageStore(context.applicationContext)
    }
}
