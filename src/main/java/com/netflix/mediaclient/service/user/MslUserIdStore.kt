package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * The id that MSL keeps the current user's credentials under (the current profile's guid), kept in the
 * preferences across starts; the user agent hands it out as its MSLUserCredentialRegistry.
 */
class MslUserIdStore(private val context: Context, registry: AgentRegistry) : MSLUserCredentialRegistry {
    override fun getUserId(): String? = PreferenceUtils.getStringPref(context, KEY_USER_ID)

    override fun setUserId(userId: String?) {
        if (userId != null) PreferenceUtils.putStringPref(context, KEY_USER_ID, userId) else clear()
    }

    fun clear() = PreferenceUtils.removePref(context, KEY_USER_ID)

    companion object {
        private const val KEY_USER_ID = "useragent_msl_user_id"
    }
}
