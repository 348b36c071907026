package com.netflix.mediaclient.service.user

import android.os.Handler

/** Tells the user agent's listeners of a sign-in or sign-out, on the handler's (main) thread. */
object UserStatusNotifier {
    @JvmStatic
    fun notifyUserLoggedIn(handler: Handler, listeners: Collection<UserStatusListener>) {
        handler.post { listeners.forEach { it.onLogin() } }
    }

    @JvmStatic
    fun notifyUserLoggedOut(handler: Handler, listeners: Collection<UserStatusListener>, reason: UserAgent.LogoutReason) {
        handler.post { listeners.forEach { it.onLogout(reason) } }
    }
}
