package com.netflix.mediaclient.service.deviceauth.errors

import android.content.Context
import com.netflix.games.internal.TimeUtils

/** What device auth's error handling keeps about MSL's work. */
object CompositeMetrics {
    /** The time of MSL's last successful app boot refresh, in the preferences [PREFS]. */
    object SuccessRecorder {
        private const val PREFS = "nf_msl"
        private const val LAST_SUCCESS = "lastSuccessMillis"

        @JvmStatic
        fun record(context: Context) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(LAST_SUCCESS, TimeUtils.currentTimeMillis()).apply()
        }
    }
}
