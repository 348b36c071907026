package com.netflix.games.player.access

import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Tells the access service of the user agent's changes: who has access, and a guest's transfer. */
internal class PlayerUserListener(private val service: AccessServiceImpl) : UserStatusListener {
    override fun onCurrentProfileActivated(profile: UserProfile?) = service.notifyPlayerAccessChanged("profileActivated")

    override fun onUserLoggedOut(profile: UserProfile?) = service.notifyPlayerAccessChanged("loggedOut")

    override fun onPlayerTransfer() = service.sendTransferEvent()
}
