package com.netflix.games.player.access

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccessEnd
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.d.SessionController
import com.netflix.games.cl.ClLogger
import com.netflix.games.uiflow.UiFlow
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserMembershipStateHelper
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.session.GameSession
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeOperations
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player-access check (P1): AccessServiceImpl runs DefaultCheckPlayerAccessFlowFactory's flow, which asks the
 * games GraphQL stand-in (CheckGameAccessRequest, NgpCheckAccess) whether the signed-in player may play.
 */
@RunWith(RobolectricTestRunner::class)
class AccessServiceImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GamesGraphQlServer().start()
    private val accounts = server.routeAccount()
    private val client = GraphQLClient(server.url)

    private var userState = UserAgent.UserState.SignedIn
    private var userType = UserType.MEMBER
    private var profileReady = true
    private var guest: GuestAccountData? = GuestAccountData("guest-1", null, null, null, null, "guest-profile")
    private val renewedTokens = CopyOnWriteArrayList<String?>()
    private val userListeners = CopyOnWriteArrayList<UserStatusListener>()
    private val profile = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, method, _ ->
        if (method.name == "getUcid") "player-1" else "profile player-1"
    } as UserProfile

    /** The signed-in player as the service and its check read it (no agent implements UserAgent yet). */
    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, args ->
        when (method.name) {
            "getGraphQlClient" -> client
            "getUserState" -> userState
            "getCurrentProfile" -> profile
            "getCurrentPlayerId" -> "player-1"
            "getUserType" -> userType
            "isProfileReadyToUse" -> profileReady
            "getGuestAccountData" -> guest
            "addListener" -> userListeners.add(args[0] as UserStatusListener).let { null }
            "onGamerAccessTokenRenewed" -> renewedTokens.add(args[0] as String?).let { null }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent

    /** The screens that the outcome of a request starts. */
    private val shown = CopyOnWriteArrayList<String>()
    private val ui = object : SdkUiApi {
        override suspend fun completeLoginPasswordUIFlow() {
            shown.add("login")
        }

        override suspend fun completeShowProfileGateFlow(reason: ProfileGateReason) {
            shown.add("profileGate $reason")
        }

        override suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType) {
            shown.add("menu $type")
        }

        override suspend fun completeCheckPlayerAccessErrorFlow(status: Status?) {
            shown.add("error ${status?.getStatusCode()}")
        }

        override fun showNetflixMenuButton(userAgent: UserAgent?, activity: Activity, location: Location) = NetflixResult.withData(Unit)

        override fun hideNetflixMenuButton(activity: Activity) = NetflixResult.withData(Unit)

        override fun showUpgradeMembership() = Unit

        override suspend fun completeShowAchievementsPanelFlow() = Unit

        // Not reached by the access check.
        override fun clearAndResetAllNetflixMenus() = throw UnsupportedOperationException()
        override suspend fun completeErrorActivityForStatusFlow(status: Status?) = throw UnsupportedOperationException()
        override suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status) = throw UnsupportedOperationException()
        override suspend fun completeOnAppUpdateRequiredFlow() = throw UnsupportedOperationException()
        override suspend fun completeOnGameLimitExceededFlow(status: Status) = throw UnsupportedOperationException()
        override suspend fun completeOnOfflineTokenExpiredFlow(status: Status) = throw UnsupportedOperationException()
        override suspend fun completeOnSdkInitFailedFlow(status: Status) = throw UnsupportedOperationException()
        override fun getGamesMenuButtonInfoProvider() = throw UnsupportedOperationException()
        override fun showBlockPlayerPanel(playerId: String) = throw UnsupportedOperationException()
        override fun showInviteSharePanel(linkToShare: String) = throw UnsupportedOperationException()
        override fun showReportPlayerPanel(playerId: String) = throw UnsupportedOperationException()
        override fun showSocialPlayerPanel(playerId: String) = throw UnsupportedOperationException()
        override fun startAchievementNotifications() = throw UnsupportedOperationException()
    }
    private val logged = CopyOnWriteArrayList<Any>()
    private val uiEvents = CopyOnWriteArrayList<String>()
    private val transfers = CopyOnWriteArrayList<PlayerTransferInfo>()

    @After
    fun tearDown() = server.stop()

    /** The program's platform (no agents) with the game session it holds, and the game's activity in front. */
    private fun platform(): NetflixPlatform = NetflixPlatformImpl(app) { emptyList() }.start().also {
        it.agentRegistry.putService(GameSession::class.java, GameSession("session-1"))
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    private fun service(platform: NetflixPlatform = platform()): AccessServiceImpl {
        NetflixPlatformProvider.gamePlaySessionId = "session-1"
        val context = PlatformClientContext(app).apply { setUiController(ui) }
        val handler = object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) = Unit

            override fun onPlayerTransfer(transfer: PlayerTransferInfo) {
                transfers.add(transfer)
            }

            override fun onNetflixUiShown() = Unit

            override fun onNetflixUiHidden() {
                uiEvents.add("hidden")
            }
        }
        val flags = object : UserMembershipStateHelper {
            override fun isDiscoveryHomeEnabled() = false

            override fun isDiscoveryProfileGateEnabled() = false
        }
        return AccessServiceImpl(platform, context, userAgent, flags, object : ClLogger {
            override fun logEvent(event: Any) {
                logged.add(event)
            }
        }, object : UiFlow {}).also { it.addEventHandler(handler) }
    }

    private fun signIn() {
        accounts.add(AccountState.Account("player-1", listOf(AccountState.Profile("player-1", "Ann"))))
        server.signedInPlayer = "player-1"
    }

    @Test
    fun theServerAllowsAKnownPlayerAndADeniedCheckBlocksWithTheLoginScreen() {
        signIn()
        val codes = server.routeOperations().authorizationCodes
        val service = service()
        val game = AccessClientImpl(service, object : SessionController {})

        await { game.refresh() }
        assertTrue(renewedTokens.isNotEmpty())
        val allowed = result { game.requestPlayerAccess(it) }
        assertEquals("player-1", allowed.data!!.playerId)
        assertEquals(MembershipStatus.MEMBER, allowed.data!!.membershipStatus)
        assertEquals(listOf<String>(), shown)
        assertEquals("player-1", codes[result { game.getPlayerAuthorizationCode(it) }.data])

        server.signedInPlayer = null
        val denied = await { service.checkPlayerAccess() }
        assertEquals(PlayerAccessState.PLAYER_ACCESS_LOST, denied.updatedAccessState)
        assertEquals(StatusCode.NGP_ACCESS_FORCE_LOGOUT, denied.errorStatus!!.getStatusCode())
        result { game.requestPlayerAccess(it) }
        assertEquals(listOf("login"), shown)
        assertEquals(listOf(AppView.netflixGameUi, AppView.login), logged.filterIsInstance<RequestPlayerAccessEnd>().map { it.view })

        // The deprecated entry shows the outcome too: with access again, the game hears that no Netflix UI shows.
        server.signedInPlayer = "player-1"
        await { game.refresh() }
        game.showNetflixAccessUIIfNecessary()
        await { while (uiEvents.isEmpty()) Thread.sleep(5) }
        assertEquals(listOf("hidden"), uiEvents)
    }

    @Test
    fun onlyThePlainGrantAllowsPlay() {
        signIn()
        val service = service()
        fun check() = await { service.checkPlayerAccess() }

        // The online slots are used up: an error with the limit's status.
        accounts.maxSessions = 0
        accounts.sessions.clear()
        check().let {
            assertEquals(PlayerAccessState.SHOW_ERROR, it.updatedAccessState)
            assertEquals(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED, it.errorStatus!!.getStatusCode())
        }

        // The server's denials: a profile to pick again is the profile gate, any other is an error.
        fun deny(action: String) = server.route("NgpCheckAccess") {
            JSONObject().put("ngpCheckAccess", JSONObject().put("__typename", "NGPAccessDeniedError").put("action", action))
        }
        deny("PROFILE_RESELECTION_REQUIRED")
        check().let {
            assertEquals(PlayerAccessState.SHOW_PROFILE_GATE, it.updatedAccessState)
            assertEquals(ProfileGateReason.checkAccessProfileReselectionRequired, it.profileGateReason)
        }
        deny("GAME_SUNSET")
        assertEquals(StatusCode.NGP_ACCESS_GAME_SUNSET, check().errorStatus!!.getStatusCode())

        // Without a player the server is not asked: the login screen, or the gate when a profile must be picked.
        userState = UserAgent.UserState.NotSignedIn
        assertEquals(PlayerAccessState.SHOW_LOGIN_SCREEN, check().updatedAccessState)
        userState = UserAgent.UserState.SignedInForceSelectProfile
        assertEquals(PlayerAccessState.SHOW_PROFILE_GATE, check().updatedAccessState)
    }

    @Test
    fun noNetworkOrAFailedPlatformKeepsThePlayerOut() {
        signIn()
        val service = service()
        server.stop()
        val offline = await { service.checkPlayerAccess() }
        assertEquals(PlayerAccessState.SHOW_ERROR, offline.updatedAccessState)
        assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR, offline.errorStatus!!.getStatusCode())
        await { service.requestPlayerAccess(false) }
        assertEquals(listOf("error ${StatusCode.NET_GENERAL_NETWORK_ERROR}"), shown)

        // A platform whose init failed: the check fails with its status, and the service does not start.
        val failure = NetflixStatus(StatusCode.INTERNAL_ERROR)
        val base = platform()
        val failed = service(object : NetflixPlatform by base {
            override fun isInitialized() = true

            override suspend fun awaitInitialization(): Status = failure
        })
        assertEquals(failure, await { failed.checkPlayerAccess() }.errorStatus)
        assertEquals(-2, await { failed.fetchPlayerAccessToken() }.error!!.code)
    }

    @Test
    fun aProfileChangeReachesTheGameAndAHandlerSetLaterHearsTheLastChange() {
        signIn()
        val service = service()
        await { service.initialize() }
        val events = CopyOnWriteArrayList<PlayerAccessEvent>()
        val handler = object : EventHandler {
            override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
                events.add(event)
            }

            override fun onPlayerTransfer(transfer: PlayerTransferInfo) = Unit

            override fun onNetflixUiShown() = Unit

            override fun onNetflixUiHidden() = Unit
        }
        service.addEventHandler(handler)

        userListeners.single().onCurrentProfileActivated(profile)
        await { while (events.isEmpty()) Thread.sleep(5) }
        assertEquals("player-1", events.single().current!!.playerId)
        assertEquals("player-1", events.single().previous!!.playerId)

        service.setEventHandler(handler)
        assertEquals(2, events.size)
        assertEquals(events[0].current, events[1].current)
    }

    @Test
    fun aGuestsProgressGoesToTheMemberOnlyOnceThePlayerIsAMember() {
        val game = AccessClientImpl(service(), object : SessionController {})

        assertEquals(PlayerTransferInfo("player-1", "guest-1", true), result { game.getPlayerTransferInfo(it) }.data)
        assertEquals(MembershipStatus.MEMBER, game.membershipStatus.data)

        userType = UserType.GUEST
        assertEquals(-5102, result { game.getPlayerTransferInfo(it) }.error!!.code)
        assertEquals(MembershipStatus.GUEST, game.membershipStatus.data)

        profileReady = false
        assertEquals(-3, result { game.getPlayerTransferInfo(it) }.error!!.code)
    }

    @Test
    fun theUserAgentsTransferReachesTheGameOnlyWithTheGuestAndThePlayer() {
        val service = service()
        await { service.initialize() }
        val listener = userListeners.single()

        listener.onPlayerTransfer()
        await { while (transfers.isEmpty()) Thread.sleep(5) }
        assertEquals(listOf(PlayerTransferInfo("player-1", "guest-1", true)), transfers)

        // Without the guest's data the transfer is dropped.
        guest = null
        listener.onPlayerTransfer()
        await { Thread.sleep(200) }
        assertEquals(1, transfers.size)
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
