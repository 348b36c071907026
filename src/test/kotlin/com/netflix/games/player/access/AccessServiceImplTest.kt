package com.netflix.games.player.access

import android.os.Looper
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccessEnd
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.nfgsdk.standin.AccountState
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The player-access check (P1) as the start makes it: the game's AccessApi over AccessServiceImpl, whose
 * DefaultCheckPlayerAccessFlowFactory flow asks the games stand-in (CheckGameAccessRequest, NgpCheckAccess) whether
 * the signed-in player may play, and opens the SDK's screen that the outcome names.
 */
@RunWith(RobolectricTestRunner::class)
class AccessServiceImplTest {
    private val start = ExampleStart()
    private val game get() = NetflixGames.getInstance().accessApi as AccessClientImpl
    private val service get() = game.playerAccess as AccessServiceImpl

    @After
    fun tearDown() = start.stop()

    private fun signIn() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
    }

    private fun check() = start.await { service.checkPlayerAccess() }

    /** The game asks for access and gets no answer while the SDK's screen shows. */
    private fun requestAccess() = game.requestPlayerAccess(object : Callback<PlayerAccessInfo> {
        override fun onResult(result: NetflixResult<PlayerAccessInfo>) = Unit
    })

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun theServerAllowsAKnownPlayerAndADeniedCheckBlocksWithTheLoginScreen() {
        signIn()
        val player = start.userAgent.getCurrentPlayerId()
        val allowed = result { game.requestPlayerAccess(it) }
        assertEquals(player, allowed.data!!.playerId)
        assertEquals(MembershipStatus.MEMBER, allowed.data!!.membershipStatus)
        assertNull(shadowOf(start.app).nextStartedActivity)
        assertEquals(AppView.netflixGameUi, Logger.loggedEvents.filterIsInstance<RequestPlayerAccessEnd>().last().view)
        assertEquals("owner-1", start.achievements.operations.authorizationCodes[result { game.getPlayerAuthorizationCode(it) }.data])
        // The deprecated entry shows the outcome too: with access, the game hears that no Netflix UI shows.
        val hidden = CopyOnWriteArrayList<String>()
        game.registerEventHandler(object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) = Unit
            override fun onPlayerTransfer(transfer: PlayerTransferInfo) = Unit
            override fun onNetflixUiShown() = Unit
            override fun onNetflixUiHidden() {
                hidden.add("hidden")
            }
        })
        game.showNetflixAccessUIIfNecessary()
        start.idleUntil { hidden.isNotEmpty() }
        assertEquals(listOf("hidden"), hidden)

        // The server no longer knows the player.
        start.server.signedInPlayer = null
        val denied = check()
        assertEquals(PlayerAccessState.PLAYER_ACCESS_LOST, denied.updatedAccessState)
        assertEquals(StatusCode.NGP_ACCESS_FORCE_LOGOUT, denied.errorStatus!!.getStatusCode())
        requestAccess()
        start.nextStarted(SdkAuthActivity::class.java)
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun onlyThePlainGrantAllowsPlay() {
        signIn()
        // The online slots are used up: an error with the limit's status.
        start.accounts.maxSessions = 0
        start.accounts.sessions.clear()
        check().let {
            assertEquals(PlayerAccessState.SHOW_ERROR, it.updatedAccessState)
            assertEquals(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED, it.errorStatus!!.getStatusCode())
        }

        // The server's denials: a profile to pick again is the profile gate, any other is an error.
        fun deny(action: String) = start.server.route("NgpCheckAccess") {
            JSONObject().put("ngpCheckAccess", JSONObject().put("__typename", "NGPAccessDeniedError").put("action", action))
        }
        deny("PROFILE_RESELECTION_REQUIRED")
        check().let {
            assertEquals(PlayerAccessState.SHOW_PROFILE_GATE, it.updatedAccessState)
            assertEquals(ProfileGateReason.checkAccessProfileReselectionRequired, it.profileGateReason)
        }
        deny("GAME_SUNSET")
        assertEquals(StatusCode.NGP_ACCESS_GAME_SUNSET, check().errorStatus!!.getStatusCode())
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun withoutAPlayerTheLoginScreenShowsAndTheServerIsNotAsked() {
        start.start()
        assertEquals(PlayerAccessState.SHOW_LOGIN_SCREEN, check().updatedAccessState)
        assertEquals(emptyMap<String, Any>(), start.accounts.sessions)
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun noNetworkKeepsThePlayerOutWithTheErrorScreen() {
        signIn()
        start.server.stop()
        val offline = check()
        assertEquals(PlayerAccessState.SHOW_ERROR, offline.updatedAccessState)
        assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR, offline.errorStatus!!.getStatusCode())
        requestAccess()
        start.nextStarted(SdkErrorActivity::class.java)
    }

    @Test
    fun aPlatformThatFailedToStartKeepsThePlayerOut() {
        // Without the device's Widevine, device auth and the user agent fail.
        start.start()
        val failed = start.platform.accessApi as AccessClientImpl
        assertEquals(CommonStatus.INTERNAL_ERROR.getStatusCode(), start.await { failed.playerAccess.checkPlayerAccess() }.errorStatus!!.getStatusCode())
        assertEquals(-2, start.await { (failed.playerAccess as AccessServiceImpl).fetchPlayerAccessToken() }.error!!.code)
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun aHandlerSetLaterHearsTheLastChange() {
        // The change itself reaching the game: AccessStartTest.
        signIn()
        start.await { game.refresh() }
        val events = CopyOnWriteArrayList<PlayerAccessEvent>()
        service.setEventHandler(object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
                events.add(event)
            }
            override fun onPlayerTransfer(transfer: PlayerTransferInfo) = Unit
            override fun onNetflixUiShown() = Unit
            override fun onNetflixUiHidden() = Unit
        })
        assertEquals(start.userAgent.getCurrentPlayerId(), events.single().current!!.playerId)
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun aGuestHasNoProgressToTransfer() {
        // A member's transfer from a guest: AccountTransferTest.
        start.start()
        start.accounts.add(AccountState.Account("guest-1", listOf(AccountState.Profile("guest-1", "Guest", handle = "guest#1")), "NON_REGISTERED_MEMBER"))
        start.signInBySso("guest-1")
        assertEquals(MembershipStatus.GUEST, game.membershipStatus.data)
        assertEquals(-5102, result { game.getPlayerTransferInfo(it) }.error!!.code)
    }
}

/** Runs [call] off the main thread and runs the main looper until it ends (the service shows its outcome on Main). */
internal fun <T> await(call: suspend () -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async { call() }
    val deadline = System.currentTimeMillis() + 20_000
    while (!result.isCompleted && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return runBlocking { result.await() }
}

/** Runs the game's API [call] and waits for the result that its callback gets on the main thread. */
internal fun <T> result(call: (Callback<T>) -> Unit): NetflixResult<T> {
    val results = LinkedBlockingQueue<NetflixResult<T>>()
    call(object : Callback<T> {
        override fun onResult(result: NetflixResult<T>) {
            results.add(result)
        }
    })
    return await { results.take() }
}
