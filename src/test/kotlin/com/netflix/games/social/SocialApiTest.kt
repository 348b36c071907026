/*
 * Drives the game-facing SocialApi, and the social agent behind it, on Robolectric against a games
 * GraphQL server running in the test. start() builds the same world for every test: four players,
 * p2 an online friend of p1, p3 with a pending invitation to p1, and p4 blocked by p1, with p1
 * signed in by SSO. Game calls go through call(), which passes a Callback and pumps the main
 * looper with idleUntil() until it is answered. Agent checks read the agent's flows directly.
 * stop() stops the server and resets NetflixPlatformProvider's platform property, so each test
 * starts its own platform.
 */
package com.netflix.games.social

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SocialNotificationPresented
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.games.social.ui.webview.SocialWebView
import com.netflix.games.social.ui.webview.SocialWebViewActivity
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SocialUiConfigRepository
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.player.access.await
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeOperations
import com.netflix.nfgsdk.standin.routeDiscovery
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeGames
import com.netflix.nfgsdk.standin.routePlayersById
import com.netflix.nfgsdk.standin.routeSocial
import com.netflix.nfgsdk.standin.routeSocialPlayers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The game's SocialApi and the social agent from the start (the default agents on the games stand-in, whose config
 * entitles the game to social), with p1 signed in by the SSO token another game left in the device store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class SocialApiTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started at construction, and JUnit builds one instance per test method, so each test gets
     * its own server. The states returned by routeOperations, routeGames and routeDiscovery are
     * not kept, because no test reads them.
     */
    private val server = GamesGraphQlServer().start().apply { routeOperations(); routeGames(); routeDiscovery() }
    private val accounts = server.routeAccount()
    /**
     * Each route call takes the state the previous one returned, so the social, friendship,
     * social-players and players-by-id routes all answer from this one object. Tests change it
     * directly to make changes on the server side.
     */
    private val state = server.routePlayersById(server.routeSocialPlayers(server.routeFriendship(server.routeSocial())))
    /**
     * Assigned in start(), and every helper and test below goes through it.
     */
    private lateinit var platform: NetflixPlatformImpl

    @Before
    fun start() {
        // p1 is the player who signs in. The ids and handles the tests assert on come from this
        // list.
        listOf("p1" to "ana#1", "p2" to "bo#2", "p3" to "cy#3", "p4" to "di#4").forEach { (id, handle) -> state.addPlayer(id, handle) }
        state.players.getValue("p2").presence = "ONLINE"
        // p2 sends and p1 accepts, so p2 is a friend. p3's invitation below is left pending, which
        // gives p1 exactly one incoming request.
        state.sendInvitation("p2", "p1")
        state.acceptInvitation("p2", "p1")
        state.sendInvitation("p3", "p1")
        // p4 is blocked by p1. The map value is the block's time as an ISO string.
        state.blocks["p1"] = java.util.concurrent.ConcurrentHashMap(mapOf("p4" to "2024-01-01T00:00:00Z"))
        // Clears SocialWebView's static instance by reflection, so a web view left by an earlier
        // test in the same JVM is not carried into this one.
        SocialWebView::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ExampleStart.online(app, true)
        // The endpoint and the social web-client URL must be in preferences before the platform is
        // built, so that its clients use this server. The block-sheet test expects the web view to
        // load the web-client URL.
        app.getSharedPreferences(GraphQLClient.SETTINGS, 0).edit().putString(GraphQLClient.ENDPOINT_SETTING, server.url)
            .putString(SocialUiConfigRepository.WEB_CLIENT_URL, "${server.url}/social/").commit()
        platform = NetflixPlatformImpl(app).start()
        // Blocks until initialization completes. The agent registry is queried only after this
        // point.
        await { platform.awaitInitialization() }
        // The account, its SSO token on the server, and the store blob written with another
        // package as writer together let startSsoFlow find a token that a different game left
        // behind.
        accounts.add(AccountState.Account("p1", listOf(AccountState.Profile("p1", "Ana"))))
        server.ssoTokens["sso-1"] = "p1"
        NgpStoreProvider.write(NgpStoreApi.SSO, NgpStoreApi.NgpSsoStoreBlob().apply { ssoToken = "sso-1"; writer = "other.game" })
        val userAgent = platform.agentRegistry.findAgent(UserAgent::class.java)!!
        // The SSO flow must finish before the profile can be selected. Both are awaited in this
        // order.
        await { userAgent.startSsoFlow() }
        await { userAgent.selectProfile("p1", "") }
        // The profile's selection starts the social agent's refresh.
        idleUntil { runBlocking { socialAgent.observeFriends().first() }.isNotEmpty() }
    }

    @After
    fun stop() {
        server.stop()
        NetflixPlatformProvider.netflixPlatformProperty = null
    }

    /**
     * Polls done() until it returns true. Each round advances the main looper's clock by 50 ms, so
     * delayed posts run too, and sleeps 5 ms so background threads can progress. It fails with
     * "timed out" after 15 s of wall time.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Makes a call of the game's API and runs the main looper until its callback has the result. */
    private fun <T> call(block: (Callback<T>) -> Unit): NetflixResult<T> {
        // Set by the callback, which runs on the main looper inside idleUntil. Null means the call
        // is not answered yet.
        var result: NetflixResult<T>? = null
        block(object : Callback<T> {
            override fun onResult(value: NetflixResult<T>) { result = value }
        })
        idleUntil { result != null }
        return result!!
    }

    /**
     * A getter, so the instance is fetched on every access. The !! fails the test if the game has
     * no social API.
     */
    private val socialApi get() = NetflixGames.getInstance().socialApi!!

    /**
     * Resolved on each access through GameFeaturesAgent in the platform's registry.
     */
    private val socialAgent get() = platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.socialUiAgent()

    @Test
    fun theGameListsTheFriendsTheBlockedPlayersAndAPlayersPresence() {
        // Only p2 is listed. p3's invitation is still pending and p4 is blocked, so neither counts
        // as a friend.
        assertEquals(listOf("p2" to "bo#2"), call<List<Profile>> { socialApi.getFriends(it) }.data!!.map { it.playerId to it.handle })
        assertEquals(listOf("p4"), call<List<Profile>> { socialApi.getBlocks(it) }.data!!.map { it.playerId })
        // p2's presence was set to ONLINE on the server in start().
        val presence = call<Map<String, PresenceInfoResult>> { socialApi.getPresenceInfo(listOf("p2"), it) }.data!!
        assertEquals(PresenceStatus.ONLINE, presence.getValue("p2").presence!!.status)
    }

    @Test
    fun removingAFriendEndsTheFriendshipAndRemovingANonFriendIsError8003() {
        // The call returns the removed player's id, and the server's status for the p1–p2 pair
        // becomes NONE.
        assertEquals("p2", call<String> { socialApi.removeFriend("p2", it) }.data)
        assertEquals("NONE", state.status("p1", "p2"))
        // p4 was never a friend, so the callback gets an error with code -8003 instead of data.
        assertEquals(-8003, call<String> { socialApi.removeFriend("p4", it) }.error!!.code)
    }

    @Test
    fun theAgentReportsAPlayer() {
        val user = platform.agentRegistry.findAgent(UserAgent::class.java)!!
        // reportPlayer returns a function that is applied to the user agent. It runs inside
        // runBlocking on Dispatchers.IO, and the server files the report under the reporter p1.
        assertEquals("p4", runBlocking(Dispatchers.IO) { socialAgent.reportPlayer(PlayerReport("p4"))(user) }.data!!.id)
        assertEquals(listOf("p4"), state.reports["p1"])
    }

    @Test
    fun theAgentStoresTheListsAtInitAndAFriendAcceptedOnTheServerReachesTheGamesHandler() = runBlocking {
        // start() waited only for the friends list, so incoming requests may still be loading.
        // This waits for them as well.
        idleUntil { runBlocking { socialAgent.observeIncomingRequests().first() }.isNotEmpty() }
        assertEquals(listOf("p2"), socialAgent.observeFriends().first().map { it.id })
        assertEquals(listOf("p3"), socialAgent.observeIncomingRequests().first().map { it.id })

        // Collects the ids passed to onFriendAdded. The other callbacks are ignored.
        val added = mutableListOf<String>()
        socialApi.registerEventHandler(object : SocialEventHandler {
            override fun onFriendAdded(profile: Profile) { added += profile.playerId }
            override fun onFriendRemoved(profile: Profile) = Unit
            override fun onPresenceUpdated(presenceInfo: PresenceInfo) = Unit
            override fun onBlockAdded(profile: Profile) = Unit
            override fun onBlockRemoved(profile: Profile) = Unit
        })
        // p1 accepts p3's invitation in server state only. The agent sees the change when it next
        // fetches.
        state.acceptInvitation("p3", "p1")
        // In this test the getFriends call makes the agent fetch again, and the newly connected p3
        // then reaches the registered handler.
        call<List<Profile>> { socialApi.getFriends(it) }
        assertEquals(listOf("p3"), added)
    }

    @Test
    fun anInvitationTheOtherPlayerAcceptedShowsAnInGameNotification() {
        // Brings an activity up before the invitation flow, so the in-game notification has one in
        // place when it is presented.
        Robolectric.buildActivity(android.app.Activity::class.java).setup()
        state.addPlayer("p5", "ed#5")
        // p5 is added after start(), so the invitation is sent by the agent itself, and its result
        // carries p5's id.
        assertEquals("p5", await { socialAgent.sendFriendRequest("p5") }.data!!.id)
        // p5 accepts on the server. getFriends then lets the agent see that the outgoing
        // invitation became a friendship.
        state.acceptInvitation("p1", "p5")
        call<List<Profile>> { socialApi.getFriends(it) }
        // The popup names the player (or, shown with the invitation p3 had sent before, the number of updates).
        idleUntil { Logger.loggedEvents.any { it is SocialNotificationPresented && "OUTGOING_INVITE_ACCEPTED" in it.detail.orEmpty() } }
        // filterIsInstance keeps the logging order, so last() is the most recently presented
        // popup.
        val shown = Logger.loggedEvents.filterIsInstance<SocialNotificationPresented>().last()
        assertTrue(shown.text, shown.text == "ed#5" || shown.text == "2")
    }

    @Test
    fun theBlockSheetOpensTheSocialWebClientThatTheAgentConfigured() {
        // The sheet opens asynchronously, so the activity it starts is looked for in Robolectric's
        // queue of started intents.
        socialApi.presentBlockPlayerActionSheet("p2")
        var panel: android.content.Intent? = null
        idleUntil {
            // nextStartedActivity removes each intent it returns and gives null when the queue is
            // empty. generateSequence therefore drains the queue until the SocialWebViewActivity
            // intent appears or nothing is left.
            panel = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == SocialWebViewActivity::class.java.name }
            panel != null
        }
        // The activity is built from the captured intent, so it receives whatever extras the sheet
        // put in it.
        val activity = Robolectric.buildActivity(SocialWebViewActivity::class.java, panel).setup().get()
        // Runs pending main-looper work so the web view has loaded its URL before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${server.url}/social/", shadowOf(SocialWebView.obtain(activity)).lastLoadedUrl)
        // Checks that no dialog was shown along the way.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
