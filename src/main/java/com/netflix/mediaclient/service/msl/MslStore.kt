package com.netflix.mediaclient.service.msl

/**
 * MSL's store of user credentials: the user id that a sign-in keeps its credentials under (a temporary id until the
 * account's primary profile is known), and the user-id tokens it holds per profile.
 */
interface MslStore {
    val userId: String?

    fun setUserId(userId: String?)

    /** Moves the credentials kept under [oldUserId] to [newUserId]; a com.netflix.msl.MslException when that fails. */
    fun changeUserId(oldUserId: String, newUserId: String)

    fun hasUserIdToken(profileId: String): Boolean
}
