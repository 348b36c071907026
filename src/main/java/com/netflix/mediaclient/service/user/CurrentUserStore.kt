package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * What the user state store keeps of the current user in the preferences: the current profile and user ids and
 * the store's two flags. The guest record is GuestAccountDataManager's, which this hands on to.
 */
class CurrentUserStore private constructor(private val context: Context) {
    var guestAccountData: GuestAccountData?
        get() = GuestAccountDataManager.getInstance(context).getGuestAccountData()
        set(value) {
            if (value != null) GuestAccountDataManager.getInstance(context).storeData(value) else GuestAccountDataManager.getInstance(context).clear()
        }

    var currentProfileGuid: String?
        get() = PreferenceUtils.getStringPref(context, KEY_PROFILE_GUID)
        set(value) = value?.let { PreferenceUtils.putStringPref(context, KEY_PROFILE_GUID, it) } ?: PreferenceUtils.removePref(context, KEY_PROFILE_GUID)

    var currentUserId: String?
        get() = PreferenceUtils.getStringPref(context, KEY_USER_ID)
        set(value) = value?.let { PreferenceUtils.putStringPref(context, KEY_USER_ID, it) } ?: PreferenceUtils.removePref(context, KEY_USER_ID)

    var flag: Boolean
        get() = PreferenceUtils.getBooleanPref(context, KEY_FLAG)
        set(value) = PreferenceUtils.putBooleanPref(context, KEY_FLAG, value)

    var secondaryFlag: Boolean
        get() = PreferenceUtils.getBooleanPref(context, KEY_SECONDARY_FLAG)
        set(value) = PreferenceUtils.putBooleanPref(context, KEY_SECONDARY_FLAG, value)

    companion object {
        private const val KEY_PROFILE_GUID = "useragent_current_profile_id"
        private const val KEY_USER_ID = "useragent_current_user_id"
        private const val KEY_FLAG = "useragent_flag"
        private const val KEY_SECONDARY_FLAG = "useragent_secondary_flag"

        /** The store keeps nothing in memory, so each call may make its own. */
        @JvmStatic
        fun getInstance(context: Context): CurrentUserStore = CurrentUserStore(context.applicationContext)
    }
}
