package com.netflix.mediaclient.service.user

import android.content.Context

/** The data the SDK keeps per profile on the device, in its own preferences file; dropped when the player signs out. */
class ProfileDataStore private constructor(private val context: Context) {
    fun clear() {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }

    companion object {
        private const val PREFS_NAME = "nf_profile_data"

        @Volatile
        private var instance: ProfileDataStore? = null

        @JvmStatic
        fun getInstance(context: Context): ProfileDataStore =
            instance ?: synchronized(this) { instance ?: ProfileDataStore(context.applicationContext).also { instance = it } }
    }
}
