package com.netflix.mediaclient.service.msl

/**
 * The MSL user id that a profile's credentials are kept under: the user agent swaps the temporary sign-in id
 * for the primary profile's guid after a login (UserAgentFlowBase) and reads it to clean up on logout.
 */
interface MSLUserCredentialRegistry {
    fun getUserId(): String?

    fun setUserId(userId: String?)
}
