package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry

/**
 * Leaves MSL's credentials of a signed-out user behind: when the registry still holds [userId], it moves to
 * [newUserId], or to the temporary id that a sign-in starts from (LoginWorkflow, UserAgentFlowBase) when none is
 * given. The user agent constructs it for the work alone.
 */
class MslCredentialCleanup(userId: String?, newUserId: String?, registry: MSLUserCredentialRegistry) {
    init {
        if (userId != null && registry.getUserId() == userId) {
            Log.d("nf_mslCredentialCleanup", "user %s leaves MSL's credential registry", userId)
            registry.setUserId(newUserId ?: TEMP_PROFILE_ID)
        }
    }

    companion object {
        const val TEMP_PROFILE_ID = "TEMP_PROFILE_ID"
    }
}
