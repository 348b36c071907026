package com.netflix.mediaclient.service.user

import android.content.Context

/** The data the SDK keeps per profile on the device, in its own preferences file; dropped when the player signs out. */
class ProfileDataStore private constructor(private val context: Context) {
    fun clear() {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }

    companion object {
        private const val PREFS_NAME = "nf_profile_data"

        /** The store keeps nothing in memory, so each call may make its own. */
        @JvmStatic
        fun getInstance(context: Context): ProfileDataStore = ProfileDataStore(context.applicationContext)
    }
}
