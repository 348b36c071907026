package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/** The PIN the player entered for a locked profile, kept per profile guid; a null PIN drops it. */
class ProfilePinStore(private val context: Context) {
    fun setPin(guid: String, pin: String?) {
        if (pin != null) PreferenceUtils.putStringPref(context, key(guid), pin) else PreferenceUtils.removePref(context, key(guid))
    }

    fun getPin(guid: String): String? = PreferenceUtils.getStringPref(context, key(guid))

    private fun key(guid: String) = "useragent_profile_pin_$guid"
}
