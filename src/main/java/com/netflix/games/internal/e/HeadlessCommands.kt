/*
 * Handles four broadcast commands that log in, log out, switch profiles and create a guest account
 * without a UI, and answers each with a completion broadcast. intentFilters declares the actions,
 * handleCommand passes each intent to processCommand, and processCommand finds the UserAgent and
 * branches on the action. For login, loginUser signs in with email and password, selects the first
 * non-kids profile, then polls a PlayerAccessWaiter registered with the access API until access is
 * gained or ten seconds pass. The player id the waiter captured is sent back as the "ucid" extra.
 */
package com.netflix.games.internal.e

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessEventType
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ImageSize
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

object HeadlessCommands : HeadlessCommandHandler(logTag = "nf_LoginCommands") {
    /**
     * Records only ACCESS_GAINED events, and its other callbacks do nothing. Its fields are
     * written from the event callback and read by the polling loop in loginUser.
     */
    class PlayerAccessWaiter : EventHandler {
        var accessGained = false
            private set

        var playerId: String? = null
            private set

        override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
            if (event.eventType() == PlayerAccessEventType.ACCESS_GAINED) {
                accessGained = true
                // playerId can stay null even after accessGained becomes true, if the event
                // carries no current player.
                playerId = event.getCurrent()?.getPlayerId()
            }

        }

        override fun onPlayerTransfer(transfer: PlayerTransferInfo) {

        }

        override fun onNetflixUiShown() {

        }

        override fun onNetflixUiHidden() {

        }
    }

    override fun intentFilters(): List<IntentFilter> {
        return listOf(
            "com.netflixgames.HEADLESS_LOGIN",
            "com.netflixgames.HEADLESS_LOGOUT",
            "com.netflixgames.HEADLESS_PROFILE_SWITCH",
            "com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT",
        ).map { IntentFilter(it) }
    }

    override suspend fun handleCommand(
        context: Context,
        platform: NetflixPlatform,
        intent: Intent
    ) {
        processCommand(context, intent, platform)
    }

    private suspend fun processCommand(context: Context, intent: Intent, platform: NetflixPlatform) {
        // Optional request id, echoed back in the completion broadcasts.
        val requestId = intent.getStringExtra("requestId")
        // requireNotNull throws if no UserAgent is registered, so no completion broadcast is sent
        // in that case.
        val userAgent = requireNotNull(platform.agentRegistry.findAgent(UserAgent::class.java)) as UserAgent

        when (intent.action) {
            "com.netflixgames.HEADLESS_LOGIN" -> {
                // A missing email or password extra throws here, before login starts and before
                // any broadcast.
                val email = intent.getStringExtra("email")!!
                val password = intent.getStringExtra("password")!!
                val playerId = loginUser(userAgent, email, password)
                // Success depends only on whether a player id was captured. A login that succeeded
                // but timed out waiting for access still reports false.
                val successful = playerId != null
                Log.d(logTag, "Headless login success: $successful, sending broadcast")
                val broadcast = Intent("com.netflixgames.HEADLESS_LOGIN_COMPLETE").apply {
                    putExtra("success", successful)
                    putExtra("requestId", requestId)
                    putExtra("ucid", playerId)
                }
                context.sendBroadcast(broadcast)
            }
            "com.netflixgames.HEADLESS_LOGOUT" -> {
                // The logout result is only logged, and the completion broadcast carries no
                // success flag.
                val result = userAgent.logoutUser()
                Log.d(logTag, "Headless logout ended with $result")
                val broadcast = Intent("com.netflixgames.HEADLESS_LOGOUT_COMPLETE").apply {
                    putExtra("requestId", requestId)
                }
                context.sendBroadcast(broadcast)
            }
            "com.netflixgames.HEADLESS_PROFILE_SWITCH" -> {
                val profileId = intent.getStringExtra("profileGuid")
                val profilePin = intent.getStringExtra("profilePin")
                // profileGuid must be present or this throws. A missing pin is passed as an empty
                // string.
                val switchStatus = userAgent.selectProfile(profileId!!, profilePin.orEmpty())
                val broadcast = Intent("com.netflixgames.HEADLESS_PROFILE_SWITCH_COMPLETE").apply {
                    putExtra("success", switchStatus.status.getStatusCode() == StatusCode.OK)
                    putExtra("requestId", requestId)
                    putExtra("ucid", switchStatus.profile?.ucid)
                }
                context.sendBroadcast(broadcast)
            }
            "com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT" -> {
                // The outcome arrives through the callback, so the broadcasts are sent from there.
                // Unlike the other branches, these broadcasts carry no requestId.
                userAgent.signupCreateGuestAccount(object : UserAgent.NgpSignupStepCallback {
                    override fun onSignupStepFail(status: Status, signupFlowState: SignupFlowState?) {
                        Log.d(logTag, "Headless guest creation failed")
                        val broadcast = Intent("com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT_COMPLETE").apply {
                            putExtra("success", false)
                        }
                        context.sendBroadcast(broadcast)
                    }

                    override fun onSignupStepSuccess(signupFlowState: SignupFlowState?) {
                        Log.d(logTag, "Headless guest creation complete")
                        val broadcast = Intent("com.netflixgames.HEADLESS_CREATE_GUEST_ACCOUNT_COMPLETE").apply {
                            putExtra("success", true)
                            // The ucid is read from the agent after success, not from the signup
                            // flow state.
                            putExtra("ucid", userAgent.getCurrentPlayerId())
                        }
                        context.sendBroadcast(broadcast)
                    }
                })
            }
        }
    }

    private suspend fun loginUser(userAgent: UserAgent, email: String, password: String): String? {
        // The waiter is registered before login so that an ACCESS_GAINED event fired during login
        // or the profile switch is not missed. If accessApi is null, the waiter never gets events
        // and the wait below ends by timeout.
        val playerAccessWaiter = PlayerAccessWaiter()
        NetflixGames.getInstance().accessApi?.registerEventHandler(playerAccessWaiter)

        val loginParams = LoginParams.EmailPassword(email, password, imageSize = ImageSize.SIZE_64)
        val result = userAgent.loginUser(loginParams)

        // Each early return unregisters the waiter first and returns whatever id it has captured
        // so far, which may be null.
        if (!result.status.isSucceeded()) {
            NetflixGames.getInstance().accessApi?.unregisterEventHandler(playerAccessWaiter)
            return playerAccessWaiter.playerId
        }

        Log.d(logTag, "Headless login user complete with ${result.status}")
        val profiles = userAgent.getAllProfiles()
        // Takes the first profile with isKidsProfile false, in the order getAllProfiles returns
        // them. A null list, or a list with only kids profiles, ends the login here.
        val selectedGuid = profiles?.firstOrNull { !it.isKidsProfile }?.profileGuid
        if (selectedGuid == null) {
            NetflixGames.getInstance().accessApi?.unregisterEventHandler(playerAccessWaiter)
            return playerAccessWaiter.playerId
        }
        val switchStatus = userAgent.selectProfile(selectedGuid, "")

        Log.d(logTag, "Headless profile change complete with ${switchStatus.status}")

        if (switchStatus.status.getStatusCode() != StatusCode.OK) {
            NetflixGames.getInstance().accessApi?.unregisterEventHandler(playerAccessWaiter)
            return playerAccessWaiter.playerId
        }

        Log.d(logTag, "Waiting for player access gained...")
        val WAIT_FOR_PLAYER_ACCESS_TIME_MILLIS = 10000L
        try {
            // The loop polls every 100 ms, so it makes about 100 checks before withTimeout throws
            // after 10000 ms.
            withTimeout(WAIT_FOR_PLAYER_ACCESS_TIME_MILLIS) {
                while (!playerAccessWaiter.accessGained) {
                    delay(100)
                }
                Log.d(logTag, "Player access gained with playerId ${playerAccessWaiter.playerId}")
            }
        } catch (e: Exception) {
            Log.e(logTag, e,
                "Timed out after $WAIT_FOR_PLAYER_ACCESS_TIME_MILLIS milliseconds waiting for player access gained")
        }
        // Every path that reaches this line unregisters the waiter, including the timeout path.
        NetflixGames.getInstance().accessApi?.unregisterEventHandler(playerAccessWaiter)
        return playerAccessWaiter.playerId
    }
}
