package com.netflix.mediaclient.service.user

import android.content.Context

/** Keeps the languages of the account's profiles, which a login learns, for the parts that localize for them. */
class HelloDataManager private constructor(private val context: Context) {
    fun setProfileLanguages(languages: Set<String>) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY, languages).apply()
    }

    companion object {
        private const val PREFS = "nf_hello_data"
        private const val KEY = "profile_languages"

        @JvmStatic
        fun getInstance(context: Context): HelloDataManager = HelloDataManager(context.applicationContext)
    }
}
