/*
 * Checks that the platform subscribes to a social NRTS topic over a websocket, and that a message
 * published on it makes the social agent pick up a new incoming invitation. A GraphQL server and a
 * WebSocketServer run inside the test, and the socket server accepts only tokens that the
 * operations route handed out. The test points the platform at both servers through shared
 * preferences, signs owner-1 in by SSO and sets up an activity. It then waits for the subscription
 * frame, creates the invitation on the server, and publishes until some subscriber receives the
 * message.
 */
package com.netflix.games.social

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.example.WidevineDevice
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.deviceauth.DeviceAuthEndpoints
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.WebSocketServer
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeDiscovery
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeGames
import com.netflix.nfgsdk.standin.routeOperations
import com.netflix.nfgsdk.standin.routePlayersById
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The social agent's NRTS topics from the start, over the websocket stand-in: a player signed in by SSO gets the
 * social topics subscribed once the game is in the foreground, and an invitation received on the server, published
 * on its topic, reaches the social database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class SocialNrtsTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val games = GamesGraphQlServer().start().apply { routeGames(); routeDiscovery() }
    /**
     * Kept because the socket server's token check below reads its websocketTokens.
     */
    private val operations = games.routeOperations()
    private val accounts = games.routeAccount()
    private val social = games.routePlayersById(games.routeFriendship(games.routeSocial()))
    /**
     * A connection is accepted only if its token is in operations.websocketTokens. The socket
     * therefore opens only after the platform has obtained a token from the GraphQL server.
     */
    private val socketServer = WebSocketServer { it in operations.websocketTokens }.start()

    @After
    fun tearDown() {
        socketServer.stop()
        games.stop()
    }

    /**
     * Unlike SocialApiTest's helper, this one runs only main-looper work that is already due,
     * without moving the clock, and fails through assertTrue after 15 s.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun anInvitationPublishedOnItsTopicReachesTheSocialDatabase() {
        // Both endpoints are stored before the platform is built, so its GraphQL and websocket
        // clients connect to the servers started above.
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, games.url).putString(DeviceAuthEndpoints.WEBSOCKET_SETTING, socketServer.url).commit()
        val platform = NetflixPlatformImpl(app).start()
        await { platform.awaitInitialization() }
        val userAgent = platform.agentRegistry.findAgent(UserAgent::class.java)!!
        // Players are added after initialization and before sign-in. owner-1 is the signed-in
        // player, and p2 will send the invitation.
        listOf("owner-1" to "ann#1", "p2" to "bo#2").forEach { (id, handle) -> social.addPlayer(id, handle) }
        accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann"))))
        games.ssoTokens["sso-1"] = "owner-1"
        // The SSO blob names another package as its writer, so startSsoFlow signs in with a token
        // left by a different game.
        NgpStoreProvider.write(NgpStoreApi.SSO, NgpStoreApi.NgpSsoStoreBlob().apply { ssoToken = "sso-1"; writer = "other.game" })
        await { userAgent.startSsoFlow() }
        await { userAgent.selectProfile("owner-1", "") }
        // The activity is set up only after the profile is selected. The wait below relies on the
        // subscription that follows it.
        Robolectric.buildActivity(Activity::class.java).setup()

        // received holds the raw frames the socket server got. The wait ends once a frame names
        // the invitation topic, which means the subscription was sent.
        idleUntil { socketServer.received.any { "ngp-player-friendship-invite-received" in it } }
        // The invitation is created on the server before publishing, so a fetch triggered by the
        // message finds p2's invitation.
        social.sendInvitation("p2", "owner-1")
        // publish returns how many subscribers got the message, so it is repeated until at least
        // one did.
        idleUntil {
            socketServer.publish("ngp-player-friendship-invite-received",
                JSONObject().put("targetPlayerId", "owner-1").put("playerId", "p2")) > 0
        }
        val socialAgent = platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.socialUiAgent()
        // Waits until p2 appears among the agent's incoming requests, which shows that the
        // published message led to a refresh.
        idleUntil { runBlocking { socialAgent.observeIncomingRequests().first() }.any { it.id == "p2" } }
    }
}
