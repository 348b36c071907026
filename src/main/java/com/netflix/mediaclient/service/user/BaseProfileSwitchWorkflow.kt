package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Base of the profile switch workflows: the account's profiles and the current one as the switch reads and sets
 * them ([getUserRepository], over the user state store and MSL's store), and its result.
 */
abstract class BaseProfileSwitchWorkflow(private val userAgent: UserAgentImpl) {
    abstract suspend fun switchProfile(profileId: String?, pin: String?): UserAgent.ProfileSwitchResult

    private val repository = UserRepository()

    protected fun getUserRepository(): UserRepository = repository

    protected fun getUserAgent(): UserAgentImpl = userAgent

    protected fun createResult(status: Status, sessionIdSuffix: String?): UserAgent.ProfileSwitchResult =
        UserAgent.ProfileSwitchResult(status, sessionIdSuffix)

    inner class UserRepository {
        private val store: Utilities get() = userAgent.userStateStore

        fun getProfile(profileId: String?): UserProfile? = store.getUserProfile(profileId)

        fun getAccount(): Account = Account()

        /** Makes the profile the current one, with the PIN it was unlocked with. */
        fun setActiveProfile(profileId: String?, pin: String?) {
            profileId?.let { store.setProfilePin(it, pin) }
        }

        /** Keeps the switched profile's data and activates it. */
        fun saveProfile(profileId: String?, profile: UserProfile) = store.onProfileDataFetched(profileId, profile)

        /** Whether MSL holds a user-id token for the account's user. */
        fun hasUserIdToken(): Boolean =
            getAccount().getCredentialUserId()?.let { checkNotNull(userAgent.serviceRegistry.findAgent(MslService::class.java)).hasUserIdToken(it) } ?: false
    }

    /** The signed-in account: the MSL user id its credentials are kept under. */
    inner class Account {
        fun getCredentialUserId(): String? = userAgent.userStateStore.getUserIdStore().getUserId()
    }
}

/** Ends the user's session when MSL lost the user's credentials, as a logout for MSL's reason. */
suspend fun UserAgentImpl.requestMslLogout() {
    performClientLogout(UserAgent.LogoutReason.MSL)
}
