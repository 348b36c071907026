package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.NetflixResult

/** The player-access service: the access check, the player's access and membership, and the game's event handlers. */
interface AccessService {
    suspend fun checkPlayerAccess(): CheckAccessResult

    fun addEventHandler(handler: EventHandler)

    fun setEventHandler(handler: EventHandler)

    fun getPlayerTransferInfo(): NetflixResult<PlayerTransferInfo>

    fun showNetflixAccessButton(activity: Activity, location: Location): NetflixResult<Unit>

    fun hideNetflixAccessButton(activity: Activity): NetflixResult<Unit>

    suspend fun fetchPlayerAccessToken(): NetflixResult<String>

    suspend fun resetPlayerAccess()

    suspend fun requestPlayerAccess(showUi: Boolean): NetflixResult<PlayerAccessInfo>

    fun showUpgradeMembership()

    fun getMembershipStatus(): NetflixResult<MembershipStatus>
}
