/*
 * Drives the public leaderboard API end to end against a local GamesGraphQlServer. The test seeds
 * two occurrences of one board, saves the server URL as the GraphQLClient endpoint in shared
 * preferences, starts the platform, logs in, selects a profile and then calls each API method.
 * Results are checked against the seeded scores. The client log size taken before the calls is
 * used to count only the start and completion events they add. Finally an unknown board and a
 * stopped server show how failures come back as statuses.
 */
package com.netflix.nfgsdk.internal.leaderboard

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.games.NetflixGames
import com.netflix.games.api.leaderboards.LeaderboardStatus
import com.netflix.games.player.access.await
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.accountJson
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeLeaderboards
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The game reads leaderboards through the API that the start hands it, against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class LeaderboardApiTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started for each test; tearDown wraps stop in runCatching because the test itself has
     * already stopped the server once.
     */
    private val server = GamesGraphQlServer().start()

    @After
    fun tearDown() {
        runCatching { server.stop() }
    }

    @Test
    fun theSignedInPlayerReadsALeaderboardAndAnUnknownOneFails() {
        val boards = server.routeLeaderboards()
        // The first occurrence gets two scores directly; the second startOccurrence becomes the
        // current one, leaving the first as the previous occurrence read at the end.
        boards.startOccurrence("weekly", "2026-12-07").scores.putAll(mapOf("ann" to 9L, "bob" to 4L))
        boards.startOccurrence("weekly", "2026-12-14")
        // Four scores on the current occurrence, ranked bob 500, ann 300, cid 100, dan 50, so ann
        // is second.
        mapOf("bob" to 500L, "ann" to 300L, "cid" to 100L, "dan" to 50L).forEach { (p, s) -> boards.submitScore("weekly", p, s) }
        val account = server.routeAccount().add(AccountState.Account("ann", listOf(AccountState.Profile("ann", "Ann"))))
        // NgpLogin is replaced so that logging in also marks ann as the server's signed-in player
        // and gives her profile a public handle.
        server.route("NgpLogin") { request ->
            server.signedInPlayer = "ann"
            val json = accountJson(account, request.variables.optString("profileIconSize"))
            json.getJSONArray("profiles").getJSONObject(0)
                .put("publicIdentity", JSONObject().put("handle", JSONObject().put("fullHandle", "ann#1")))
            JSONObject().put("ngpLogin", JSONObject().put("__typename", "LoginSuccess").put("account", json))
        }
        // commit writes synchronously, so the endpoint is saved before the platform below is
        // started.
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(app).start()
        // Each await blocks until its asynchronous call finishes, so initialization, login and
        // profile selection run strictly in this order.
        await { platform.awaitInitialization() }
        val user = platform.agentRegistry.findAgent(UserAgent::class.java)!!
        await { user.loginUser(LoginParams.Credentials("ann@example.com", "secret-1")) }
        await { user.selectProfile("ann", "") }
        // The log size before any API call; only the events after this index are counted below.
        val before = Logger.loggedEvents.size
        val api = NetflixGames.getInstance().leaderboardApi!!

        val info = await { api.getLeaderboardInfo("weekly") }
        // The count is the number of entries in the current occurrence: the four submitted scores.
        assertEquals("weekly" to 4, info.info!!.leaderboardName() to info.info!!.count())
        val top = await { api.getTopEntries("weekly", 2) }.page!!
        assertEquals(listOf(500L, 300L), top.entries().map { it.score() })
        // Asked for up to five after the end cursor of the top two, only 100 and 50 remain.
        val after = await { api.getMoreEntries("weekly", top.endCursor()!!, 5, FetchDirection.AFTER) }.page!!
        assertEquals(listOf(100L, 50L), after.entries().map { it.score() })
        // One entry before that page's start cursor is 300, the entry just above cid's 100.
        val before2 = await { api.getMoreEntries("weekly", after.startCursor()!!, 1, FetchDirection.BEFORE) }.page!!
        assertEquals(listOf(300L), before2.entries().map { it.score() })
        // ann's 300 is second of the four.
        assertEquals(2, await { api.getCurrentPlayerEntry("weekly") }.entry!!.rank())
        assertEquals(listOf(500L, 300L), await { api.getPlayerCenteredEntries("weekly", 2) }.page!!.entries().map { it.score() })
        // The previous occurrence is the first one, seeded with two scores.
        assertEquals(2, await { api.getPreviousOccurrenceInfo("weekly") }.info!!.count())
        val events = Logger.loggedEvents.drop(before)
        // Seven API calls were made above, and each logged one start and one completion tagged
        // with ann and the board.
        assertEquals(7, events.count { it is LeaderboardEventStarted })
        assertEquals(7, events.filterIsInstance<LeaderboardEventCompleted>().count { it.player == "ann" && it.leaderboardId == "weekly" })

        // An unknown leaderboard: its status, no info, and the failure logged.
        val unknown = await { api.getLeaderboardInfo("daily") }
        // The unknown board comes back as a status rather than an exception.
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, unknown.status)
        assertNull(unknown.info)
        // The error event is the last one logged, and it is named after the status.
        assertEquals("ERROR_UNKNOWN_LEADERBOARD", (Logger.loggedEvents.last() as ErrorOccurred).errorDetails.name)
        // The server gone: a network failure.
        server.stop()
        // With the server stopped the call still returns, carrying ERROR_NETWORK instead of
        // throwing.
        assertEquals(LeaderboardStatus.ERROR_NETWORK, await { api.getTopEntries("weekly", 2) }.status)
    }
}
