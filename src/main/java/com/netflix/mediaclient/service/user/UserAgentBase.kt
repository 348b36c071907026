package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.logging.LoggingService
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.msl.MslStore
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Base of the user agent's workflows: the user agent they run for, MSL's credential store and the client logger,
 * and the user agent's state under the names the workflows read and write it (the user state store as
 * [profileStore], the signed-in account as [getUserAgent]).
 */
abstract class UserAgentBase(
    private val userAgentImpl: UserAgentImpl,
    private val mslStore: MslStore?,
    val logger: ClLogger?,
) {
    constructor(userAgentImpl: UserAgentImpl) : this(userAgentImpl, null, null)

    protected val profileStore: Utilities get() = userAgentImpl.userStateStore

    protected val agentServices = AgentServices()

    private val account = Account()

    inner class AgentServices {
        fun getContext(): Context = userAgentImpl.context

        /** Whether another account than the last one signed in: the user state store's flag. */
        fun setAccountSwitched(switched: Boolean) = profileStore.setFlag(switched)

        fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry = userAgentImpl.getMSLUserCredentialRegistry()
    }

    /** The signed-in account: its profiles and user go to the user state store, its MSL user id to the registry. */
    inner class Account {
        fun setProfiles(profiles: List<UserProfile>?) = profileStore.onNewLogin(profiles)

        fun setUser(user: User) = profileStore.setUser(user)

        fun getCredentialRegistry(): MSLUserCredentialRegistry = profileStore.getUserIdStore()

        fun updateUser(userId: String?, reason: UserChangeReason) = profileStore.setCurrentUserId(userId)
    }

    protected fun getUserAgent(): Account = account

    protected fun getMslStore(): MslStore = checkNotNull(mslStore) { "${logTag()} runs without MSL's store" }

    /** After a login: the client-log session left from before it ends. */
    protected fun getPostLoginHandler(): PostLoginHandler =
        PostLoginHandler { userAgentImpl.serviceRegistry.findAgent(LoggingService::class.java)?.reinit() }

    protected fun getAppContext(): Context = userAgentImpl.context.applicationContext

    open fun logTag(): String = javaClass.simpleName

    protected fun createResult(status: Status): UserAgent.Result = UserAgent.Result(status)

    /** The switch to a stored profile without the server; only the offline switch workflow makes one. */
    open suspend fun switchProfileOffline(string: String?, s: String?): UserAgent.Result =
        throw UnsupportedOperationException("${logTag()} has no offline profile switch")
}

/** What runs once an account signed in. */
fun interface PostLoginHandler {
    fun onLogin()
}

/** Why the signed-in user changed. */
enum class UserChangeReason {
    login,
}
