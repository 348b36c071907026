package com.netflix.mediaclient.service.websocket

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.service.deviceauth.DeviceAuthEndpoints
import com.netflix.mediaclient.service.nrts.api.Topic
import com.netflix.mediaclient.service.nrts.impl.PrimitiveTopicParameters
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionManager
import com.netflix.mediaclient.service.nrts.impl.model.SubscriptionItem
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.WebSocketServer
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeOperations
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start's websocket against the websocket stand-in: a signed-in player's socket opens when the game comes to the
 * foreground, authenticates with the access token that the games stand-in gave for MSL's master token, and carries
 * an NRTS subscription and its event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class WebSocketAgentTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val games = GamesGraphQlServer().start()
    private val operations = games.routeOperations()
    private val accounts = games.routeAccount()
    private val socketServer = WebSocketServer { it in operations.websocketTokens }.start()

    /**
     * Both servers are stopped after each test, the socket server first.
     */
    @After
    fun tearDown() {
        socketServer.stop()
        games.stop()
    }

    /**
     * Runs pending main-looper work and sleeps 5 ms, repeating until done returns true, and fails
     * with "timed out" once 15 s have passed; the sleep gives the socket threads time between
     * idles.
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
    fun aSignedInPlayersSocketAuthenticatesAndCarriesAnNrtsSubscriptionAndItsEvent() {
        // commit writes synchronously, so both endpoints are stored before NetflixPlatformImpl
        // starts.
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, games.url).putString(DeviceAuthEndpoints.WEBSOCKET_SETTING, socketServer.url).commit()
        val platform = NetflixPlatformImpl(app).start()
        // The agents are looked up only after initialization has finished, and each lookup is
        // asserted non-null.
        await { platform.awaitInitialization() }
        val service = platform.agentRegistry.findAgent(WebSocketAgent::class.java)!!
        val userAgent = platform.agentRegistry.findAgent(UserAgent::class.java)!!

        // Signed in by the SSO token that another game left in the device store, the profile selected.
        accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann"))))
        games.ssoTokens["sso-1"] = "owner-1"
        NgpStoreProvider.write(NgpStoreApi.SSO, NgpStoreApi.NgpSsoStoreBlob().apply { ssoToken = "sso-1"; writer = "other.game" })
        await { userAgent.startSsoFlow() }
        await { userAgent.selectProfile("owner-1", "") }

        // Both of the manager's callbacks are bound to the agent's onMessage, which is how its
        // subscribe request reaches the socket server, as the received check below shows.
        val manager = SubscriptionManager(service::onMessage, service::onMessage)
        val events = CopyOnWriteArrayList<String>()
        // Becomes true on the first state change the agent reports; the OPEN assertion below
        // checks which state was reached.
        var authenticated = false
        service.addListener(object : ConnectionListener {
            override fun onStateChanged(stateMachine: ConnectionService.ConnectionStateMachine) {
                authenticated = true
            }

            override fun isClosed() = false

            // Returns true for every message, so this listener claims each one. A
            // subscribeResponse is handed to the manager with its operationId, and each event is
            // recorded as its subscription's topic name followed by its payload JSON.
            override fun onMessage(jsonMessage: String): Boolean {
                val json = JSONObject(jsonMessage)
                when (json.getString("type")) {
                    "subscribeResponse" -> json.getJSONArray("items").getJSONObject(0).let {
                        manager.onSubscribed(json.getString("operationId"), mutableListOf(SubscriptionItem(it.getString("id"), it.getBoolean("success"))))
                    }
                    "event" -> events.add(manager.findSubscription(json.getString("subscriptionId"))!!.topic.name + json.getJSONObject("payload"))
                }
                return true
            }

            override fun reset() {}
        })
        // The game comes to the foreground.
        Robolectric.buildActivity(Activity::class.java).setup()
        // Idling runs the lifecycle callbacks that open the socket, and the first reported state
        // change sets authenticated.
        idleUntil { authenticated }
        assertEquals(ConnectionService.State.OPEN, service.getConnectionState())

        val topic = Topic("friendship", PrimitiveTopicParameters("owner-1"))
        manager.subscribe(topic)
        // Waiting for subscription S-1 to be found means the subscribeResponse has already been
        // routed to the manager.
        idleUntil { socketServer.received.any { "subscribe" in it } && manager.findSubscription("S-1") != null }
        // The publish is expected to reach exactly one subscription, the one just confirmed.
        assertEquals(1, socketServer.publish("friendship", JSONObject().put("from", "p-bo")))
        idleUntil { events.isNotEmpty() }
        // The expected string is the topic name followed by the payload's JSON, which is how the
        // listener builds it.
        assertEquals("friendship{\"from\":\"p-bo\"}", events.single())
    }
}
