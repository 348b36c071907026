package com.netflix.games.player.access

import com.netflix.example.WidevineDevice
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.accountJson
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeDiscovery
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Player access through the program's start: the game asks for access through the AccessApi that the start hands
 * it, and the access service checks the player with the games GraphQL stand-in. The device has Widevine (device
 * auth's test shadow), so the user agent comes up. The start's SdkUiImpl opens the SDK screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class AccessStartTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = GamesGraphQlServer().start()
    private val accounts = server.routeAccount()

    /** Closes the SDK screen [screen] once the access service has started it, as a player who backs out. */
    private fun closeWhenStarted(screen: Class<out Activity>) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(app as Application).nextStartedActivity
            if (intent?.component?.className == screen.name) {
                Robolectric.buildActivity(screen, intent).setup().apply { get().finish() }.pause().stop().destroy()
                return
            }
            Thread.sleep(5)
        }
        throw AssertionError("${screen.simpleName} not started")
    }

    @After
    fun tearDown() = server.stop()

    /** The program's start, with the SDK setting at the stand-in, once every agent has reported. */
    private fun start(): NetflixPlatformImpl {
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        return NetflixPlatformImpl(app).start().also { platform -> await { platform.awaitInitialization() } }
    }

    @Test
    fun aSignedOutPlayerGetsTheLoginAndASignedInPlayerWithASlotPlays() {
        val platform = start()
        val userAgent = platform.agentRegistry.findAgent(UserAgent::class.java)!!
        Robolectric.buildActivity(Activity::class.java).setup()
        val game = NetflixGames.getInstance().accessApi!!

        // Signed out: the login screen, and no player has access.
        assertEquals(-3, result { game.requestPlayerAccess(it); closeWhenStarted(SdkAuthActivity::class.java) }.error!!.code)

        // The player signs in (the stand-in's account, with a handle as a login needs) and picks the profile.
        val account = accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann"))))
        server.route("NgpLogin") { request ->
            val json = accountJson(account, request.variables.optString("profileIconSize"))
            json.getJSONArray("profiles").getJSONObject(0)
                .put("publicIdentity", JSONObject().put("handle", JSONObject().put("fullHandle", "ann#1")))
            server.signedInPlayer = "owner-1"
            JSONObject().put("ngpLogin", JSONObject().put("__typename", "LoginSuccess").put("account", json))
        }
        await { userAgent.loginUser(com.netflix.mediaclient.service.user.LoginParams.Credentials("ann@example.com", "secret-1")) }
        await { userAgent.selectProfile("owner-1", "") }
        assertEquals(UserAgent.UserState.SignedIn, userAgent.getUserState())

        val service = (game as AccessClientImpl).playerAccess
        val switchToken = await { service.fetchPlayerAccessToken() }.data!!

        // The SDK screens' retry checks again: the server grants an online slot for this game-play session, and
        // the player's access token is the one the grant renewed.
        assertEquals(PlayerAccessState.PLAYER_ACCESS_OK, await { (game as PlayerAccessApi).session.requestAccess() }.status)
        assertNotEquals(switchToken, await { service.fetchPlayerAccessToken() }.data!!)
        val access = result { game.requestPlayerAccess(it) }.data!!
        assertEquals(userAgent.getCurrentPlayerId(), access.playerId)
        assertNull(shadowOf(app as Application).nextStartedActivity)
        assertEquals(1, accounts.sessions["owner-1"]!!.size)
    }

    @Test
    fun onceTheFirstCheckHasRunTheGameComingToTheForegroundRefreshesTheConfig() {
        val discovery = server.routeDiscovery()
        val config = start().agentRegistry.findAgent(ConfigAgent::class.java)!!
        assertTrue(config.socialEnabled())
        // The game's first call makes the service, whose first check runs at once.
        await { (NetflixGames.getInstance().accessApi as AccessClientImpl).refresh() }

        discovery.entitlements["SOCIAL"] = false
        val end = System.currentTimeMillis() + 10_000
        while (config.socialEnabled()) {
            assertTrue("no refresh on foreground", System.currentTimeMillis() < end)
            // The game's activity comes to the foreground and goes back.
            Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
            Thread.sleep(50)
        }
    }
}
