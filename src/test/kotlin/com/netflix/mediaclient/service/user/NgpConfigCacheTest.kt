package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.accountJson
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeUser
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The user agent's configuration cache, from the start: the login configuration comes through the MSL agent's client,
 * then from the cache; a failed fetch falls back to the stored copy; the sign-up configurations through the start.
 */
@RunWith(RobolectricTestRunner::class)
class NgpConfigCacheTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = GamesGraphQlServer().start()
    private val state = server.routeUser()

    @After
    fun tearDown() {
        server.stop()
        NetflixPlatformProvider.netflixPlatformProperty = null
    }

    /** Asks for the login configuration; the answer (data or failure status) comes on the main thread. */
    private fun login(ask: (UserAgent.NgpLoginConfigCallback) -> Unit): Any {
        val answers = LinkedBlockingQueue<Any>()
        ask(object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigSuccess(cachedData: NgpLoginConfigurationQuery.Data) { answers.add(cachedData) }
            override fun onLoginConfigFail(error: Status) { answers.add(error) }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return answers.poll() ?: throw AssertionError("no answer")
    }

    /** The started user agent's login configuration, through its cache and the started MSL agent's client. */
    @Test
    @Config(shadows = [WidevineDevice::class])
    fun theLoginConfigurationIsFetchedOnceThenAnsweredFromTheCacheAndAFailedFetchFallsBackToTheStoredCopy() {
        val start = ExampleStart().start()
        try {
            val fetched = login(start.userAgent::getNgpLoginConfiguration) as NgpLoginConfigurationQuery.Data
            assertEquals(listOf("US", "FR"), fetched.countries!!.map { it.code })
            // Fresh: the stored copy answers at once, on the caller's thread (and a refresh may store a newer one).
            assertEquals(fetched, login(start.userAgent::getNgpLoginConfiguration))
            start.server.stop()

            // A new cache on the started MSL agent (as after a restart) holds nothing fresh: the failed fetch gives
            // the stored copy, however old, which the started cache still answers as fresh.
            val restarted = NgpConfigCache(context, start.platform.agentRegistry.findAgent(MslService::class.java)!!)
            val fallback = login(restarted::getLoginConfig) as NgpLoginConfigurationQuery.Data
            val stored = login(start.userAgent::getNgpLoginConfiguration) as NgpLoginConfigurationQuery.Data
            assertEquals(stored.ngpLoginConfiguration!!.flowKey, fallback.ngpLoginConfiguration!!.flowKey)
            restarted.clearCache()
            assertEquals(StatusCode.NETWORK_ERROR, (login(restarted::getLoginConfig) as Status).getStatusCode())
        } finally {
            start.stop()
        }
    }

    /** Starts the program on the stand-in and signs Ann in through the user manager, her profile current. */
    private fun signedIn(): GameUserManager {
        val account = AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann")))
        server.routeAccount().add(account)
        server.route("NgpLogin") { request ->
            val json = accountJson(account, request.variables.optString("profileIconSize"))
            json.getJSONArray("profiles").getJSONObject(0)
                .put("publicIdentity", JSONObject().put("handle", JSONObject().put("fullHandle", "ann#1")))
            server.signedInPlayer = "owner-1"
            JSONObject().put("ngpLogin", JSONObject().put("__typename", "LoginSuccess").put("account", json))
        }
        context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(context).start()
        await { platform.awaitInitialization() }
        platform.agents.filterIsInstance<DeviceAuthAgent>().single().onDeviceIdReceived("device-1")
        val manager = await { NetflixPlatformProvider.waitForAgent(GameUserManager::class.java) }!!
        assertTrue(await { manager.login(LoginParams.Credentials("ann@example.com", "secret-1")) }.status.isSucceeded())
        assertTrue(await { manager.selectProfile("owner-1", null) }.status.isSucceeded())
        return manager
    }

    /**
     * The sign-up configurations as the user manager asks for them: the registration sends device auth's device id,
     * the account upgrade the current player's id; a reply without its flow state is a failure of each request.
     */
    @Test
    @Config(shadows = [WidevineDevice::class])
    fun theSignupConfigurationsSendTheDeviceAndPlayerIdsAndFailWithoutTheirFlowState() {
        val sent = mutableMapOf<String, JSONObject>()
        server.route("NgpRegistrationConfiguration") { sent[it.operationName] = it.variables.getJSONObject("options"); JSONObject().put("ngpSignupInit", JSONObject.NULL) }
        server.route("NgpAccountUpgrade") { sent[it.operationName] = it.variables.getJSONObject("options"); JSONObject().put("ngpAccountUpgrade", JSONObject.NULL) }
        val manager = signedIn()

        assertEquals(StatusCode.INTERNAL_ERROR, await { manager.getRegistrationConfig() }.status.getStatusCode())
        assertEquals("device-1", sent["NgpRegistrationConfiguration"]!!.getString("displayName"))
        assertEquals(StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE, await { manager.getAccountUpgradeConfig() }.status.getStatusCode())
        assertEquals(manager.getCurrentProfile()!!.ucid, sent["NgpAccountUpgrade"]!!.getString("headers"))
    }
}
