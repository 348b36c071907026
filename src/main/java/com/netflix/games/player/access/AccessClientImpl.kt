/*
 * Adapts the callback-style access API to an access controller, handing each request to it.
 * Callback methods launch a coroutine in this scope, which runs on the IO dispatcher unless
 * another context is given. They then switch to the main dispatcher to deliver the result. Button,
 * event-handler and membership calls go straight to the controller on the caller's thread.
 * awaitReady initializes the controller and refresh re-checks access, both suspending until the
 * controller returns.
 */
package com.netflix.games.player.access

import android.app.Activity

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.d.ResultMapper
import com.netflix.games.d.SessionController
import com.netflix.games.player.access.AccessService as PlayerAccessController

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

internal class AccessClientImpl(
    val playerAccess: PlayerAccessController,
    override val controller: SessionController,
    override val tag: String = "AccessClientImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope, AccessApi, ResultMapper, PlayerAccessApi {

    /** The SDK screens' retry (PlayerAccessApi): the controller checks the player's access again. */
    override val session = object : PlayerAccessApi.Session {
        override suspend fun requestAccess() = PlayerAccessApi.Response(playerAccess.checkPlayerAccess().updatedAccessState)
    }

    suspend fun awaitReady() {
        playerAccess.initialize()
    }

    override val membershipStatus: NetflixResult<MembershipStatus>
        get() = playerAccess.getMembershipStatus()

    override fun getPlayerAuthorizationCode(callback: Callback<String>) {
        launch {
            // This is the only result here that goes through mapResult; the other callbacks
            // receive the controller's result as it is.
            val result = playerAccess.authorizationCode().mapResult()
            // The result is computed on the scope's context, and only the callback itself runs on
            // Main.
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun getPlayerTransferInfo(callback: Callback<PlayerTransferInfo>) {
        launch {
            val result = playerAccess.getPlayerTransferInfo()
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun hideNetflixAccessButton(activity: Activity) {
        playerAccess.hideNetflixAccessButton(activity)
    }

    override fun presentUpgradeMembership() {
        // This runs on Main directly, unlike the other launches, which start on the scope's
        // context.
        launch(Dispatchers.Main) {
            playerAccess.showUpgradeMembership()
        }
    }

    override fun registerEventHandler(handler: EventHandler) {
        playerAccess.addEventHandler(handler)
    }

    override fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
        launch {
            // Passes false, whereas the deprecated method below passes true for the same call.
            val result = playerAccess.requestPlayerAccess(false)
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    suspend fun refresh() {
        playerAccess.checkPlayerAccess()
    }

    override fun showNetflixAccessButton(activity: Activity) {
        // The single-argument form places the button at Location.TopRight.
        showNetflixAccessButton(activity, Location.TopRight)
    }

    override fun showNetflixAccessButton(
        activity: Activity,
        location: Location
    ) {
        playerAccess.showNetflixAccessButton(activity, location)
    }

    @Deprecated(
        message = "Use requestPlayerAccess instead",
        replaceWith = ReplaceWith("requestPlayerAccess()")
    )
    override fun showNetflixAccessUIIfNecessary() {
        // The result is dropped, so callers get no outcome from this call.
        launch { playerAccess.requestPlayerAccess(true) }
    }

    override fun unregisterEventHandler(handler: EventHandler) {
        playerAccess.unregisterEventHandler(handler)
    }

    private val mutex = Mutex()

    companion object
}
