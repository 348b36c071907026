package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Follows the user for the started bridge: an activated profile (re)opens its socket, a logout closes it. */
class StatusListener : UserStatusListener {
    override fun onCurrentProfileActivated(profile: UserProfile?) {
        bridge?.onProfileChange()
    }

    override fun onLogout(reason: UserAgent.LogoutReason) {
        bridge?.stop()
    }

    companion object {
        @Volatile
        private var bridge: WebsocketBridgeImpl? = null

        /** The bridge that starts: the listeners follow the user for it. */
        fun setInitial(bridge: WebsocketBridgeImpl) {
            this.bridge = bridge
        }
    }
}
