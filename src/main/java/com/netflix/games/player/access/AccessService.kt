package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status

/** The player-access service: the access check, the player's access and membership, and the game's event handlers. */
interface AccessService {
    /** Waits for the platform and sets the service up once: the platform's init status. */
    suspend fun initialize(): Status

    suspend fun checkPlayerAccess(): CheckAccessResult

    fun addEventHandler(handler: EventHandler)

    fun setEventHandler(handler: EventHandler)

    fun unregisterEventHandler(handler: EventHandler)

    fun getPlayerTransferInfo(): NetflixResult<PlayerTransferInfo>

    fun showNetflixAccessButton(activity: Activity, location: Location): NetflixResult<Unit>

    fun hideNetflixAccessButton(activity: Activity): NetflixResult<Unit>

    suspend fun fetchPlayerAccessToken(): NetflixResult<String>

    /** A one-time authorization code of the player, for the game's own server. */
    suspend fun authorizationCode(): NetflixResult<String>

    suspend fun resetPlayerAccess()

    suspend fun requestPlayerAccess(showUi: Boolean): NetflixResult<PlayerAccessInfo>

    fun showUpgradeMembership()

    fun getMembershipStatus(): NetflixResult<MembershipStatus>
}
