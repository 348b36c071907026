package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Hears the user agent's changes of who is signed in (UserAgent.addListener / removeListener).
 * Each listener overrides only the events it needs; the others do nothing.
 */
interface UserStatusListener {
    fun onLogin() {}

    fun onLogout(reason: UserAgent.LogoutReason) {}

    /** changed is false when the same profile was selected again. */
    fun onProfileChange(changed: Boolean) {}

    fun onCurrentProfileActivated(profile: UserProfile?) {}

    fun onUserLoggedOut(profile: UserProfile?) {}

    /** The guest's progress was moved to the signed-in account. */
    fun onPlayerTransfer() {}

    fun onHandleChanged(handle: String?) {}

    /** The current profile became ready to use (it got its handle). */
    fun onCurrentProfileReadyToUse() {}
}

/** A listener object for callers that extend a class. */
abstract class UserStatusListenerAdapter : UserStatusListener

/** A listener that hears only the logout. */
interface LogoutListener : UserStatusListener {
    override fun onLogout(reason: UserAgent.LogoutReason)
}
