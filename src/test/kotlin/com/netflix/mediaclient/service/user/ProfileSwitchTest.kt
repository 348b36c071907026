package com.netflix.mediaclient.service.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.player.access.await
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.example.WidevineDevice
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The profile switch through the start's user agent, signed in by an SSO token against the games stand-in: the MSL
 * switch gets each profile's game credentials from the server; without the server, the offline switch activates a
 * profile whose credentials it stored, and no other.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class ProfileSwitchTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val games = GamesGraphQlServer().start()
    private val accounts = games.routeAccount()

    @After
    fun tearDown() = games.stop()

    @Test
    fun profilesSwitchOnlineAndAStoredOneSwitchesOfflineWithoutTheServer() {
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, games.url).commit()
        val platform = NetflixPlatformImpl(app).start()
        await { platform.awaitInitialization() }
        val userAgent = platform.agentRegistry.findAgent(UserAgent::class.java)!!
        accounts.add(AccountState.Account("owner-1", listOf("owner-1" to "Ann", "p-max" to "Max", "p-kid" to "Kid").map { AccountState.Profile(it.first, it.second) }))
        games.ssoTokens["sso-1"] = "owner-1"
        NgpStoreProvider.write(NgpStoreApi.SSO, NgpStoreApi.NgpSsoStoreBlob().apply { ssoToken = "sso-1"; writer = "other.game" })
        await { userAgent.startSsoFlow() }

        assertEquals(StatusCode.OK, await { userAgent.selectProfile("owner-1", "") }.status.getStatusCode())
        assertEquals(StatusCode.OK, await { userAgent.selectProfile("p-max", "") }.status.getStatusCode())
        assertEquals("p-max", userAgent.getCurrentProfileGuid())

        games.stop()
        assertEquals(StatusCode.OK, await { userAgent.selectProfile("owner-1", "") }.status.getStatusCode())
        assertEquals("owner-1", userAgent.getCurrentProfileGuid())
        // A profile never switched to online has no stored game credentials.
        assertEquals(StatusCode.MISSING_GAMER_TOKEN, await { userAgent.selectProfile("p-kid", "") }.status.getStatusCode())
        assertEquals("owner-1", userAgent.getCurrentProfileGuid())
    }
}
