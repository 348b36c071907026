package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Tells the user agent's listeners of a sign-in, a sign-out or the profile made active, on the handler's (main) thread. */
object UserStatusNotifier {
    @JvmStatic
    fun notifyUserLoggedIn(handler: Handler, listeners: Collection<UserStatusListener>) {
        handler.post { listeners.forEach { it.onLogin() } }
    }

    @JvmStatic
    fun notifyUserLoggedOut(handler: Handler, listeners: Collection<UserStatusListener>, reason: UserAgent.LogoutReason) {
        handler.post { listeners.forEach { it.onLogout(reason) } }
    }

    @JvmStatic
    fun notifyProfileActivated(handler: Handler, listeners: Collection<UserStatusListener>, profile: UserProfile?) {
        handler.post { listeners.forEach { it.onCurrentProfileActivated(profile) } }
    }
}
