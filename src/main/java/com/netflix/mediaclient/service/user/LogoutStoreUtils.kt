package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** The shared logout: another game of the device signed the player out after this game's sign-in. */
object LogoutStoreUtils {
    /** The time of this game's last sign-in start (UserAgentImpl writes it). */
    const val PREF_LOGOUT_SERVICED_TIME = "pref_ngp_logout_serviced_time"

    @JvmStatic
    fun isLogoutRequested(context: Context, logoutStore: NgpStoreApi.LogoutStoreBlob?): Boolean =
        logoutStore != null && logoutStore.sharedSignOutTime > PreferenceUtils.getLongPref(context, PREF_LOGOUT_SERVICED_TIME)
}
