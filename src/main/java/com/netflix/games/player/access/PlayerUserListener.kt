package com.netflix.games.player.access

import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlinx.coroutines.launch

/** Tells the access service of the user agent's changes: who has access, and a guest's transfer. */
internal class PlayerUserListener(private val service: AccessServiceImpl) : UserStatusListener {
    /** A profile made active is checked with the server again, so the access the game hears of is the new player's. */
    override fun onCurrentProfileActivated(profile: UserProfile?) {
        service.launch {
            service.checkPlayerAccess()
            service.notifyPlayerAccessChanged("profileActivated")
        }
    }

    override fun onUserLoggedOut(profile: UserProfile?) = service.notifyPlayerAccessChanged("loggedOut")

    override fun onPlayerTransfer() = service.sendTransferEvent()
}
