package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import org.json.JSONArray
import org.json.JSONException

/** The user's profiles as the store keeps them: a JSON array of each profile's JSON (UserProfileImpl). */
object UserProfileJson {
    private const val USERPROFILES_DATA = "useragent_userprofiles_data"

    /** Null when the text is not a JSON array of profiles. */
    @JvmStatic
    fun parse(json: String?): MutableList<UserProfile>? = try {
        val array = JSONArray(json ?: return null)
        MutableList<UserProfile>(array.length()) { UserProfileImpl(array.getJSONObject(it)) }
    } catch (e: JSONException) {
        Log.e("nf_userProfileJson", "profiles JSON cannot be read: %s", e.message)
        null
    }

    @JvmStatic
    fun save(context: Context, profiles: List<UserProfile>?) {
        if (profiles == null) return PreferenceUtils.removePref(context, USERPROFILES_DATA)
        PreferenceUtils.putStringPref(context, USERPROFILES_DATA, profiles.joinToString(",", "[", "]"))
    }

    /** A profile without a handle is not complete: the player picks a handle before playing. */
    @JvmStatic
    fun isProfileIncomplete(profile: UserProfile?): Boolean = profile?.fullHandle.isNullOrEmpty()
}
