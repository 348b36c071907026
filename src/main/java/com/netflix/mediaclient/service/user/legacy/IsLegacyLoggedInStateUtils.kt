package com.netflix.mediaclient.service.user.legacy

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/** The logged-in state as the preferences keep it (`nf_user_status_loggedin`, set by a completed login). */
object IsLegacyLoggedInStateUtils {
    fun isLegacyLoggedIn(context: Context): Boolean = PreferenceUtils.getBooleanPref(context, "nf_user_status_loggedin")
}
