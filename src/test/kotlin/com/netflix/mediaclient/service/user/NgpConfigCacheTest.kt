package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeUser
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The user agent's configuration cache: the login configuration comes through the MSL agent's client, then from
 * the cache; a failed fetch falls back to the stored copy; a sign-up configuration without its flow state fails.
 */
@RunWith(RobolectricTestRunner::class)
class NgpConfigCacheTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = GamesGraphQlServer().start()
    private val state = server.routeUser()

    @After
    fun tearDown() = server.stop()

    /** The MSL agent as the cache uses it: only its GraphQL client. */
    private fun mslService(client: GraphQLClient) = Proxy.newProxyInstance(
        MslService::class.java.classLoader, arrayOf(MslService::class.java)
    ) { _, method, _ ->
        if (method.name == "getGraphQlClient") client else throw UnsupportedOperationException(method.name)
    } as MslService

    /** Asks [cache] for the login configuration; the answer (data or failure status) comes on the main thread. */
    private fun login(cache: NgpConfigCache): Any {
        val answers = LinkedBlockingQueue<Any>()
        cache.getLoginConfig(object : UserAgent.NgpLoginConfigCallback {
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

    @Test
    fun theLoginConfigurationIsFetchedOnceAndThenAnsweredFromTheCache() {
        val cache = NgpConfigCache(context, mslService(GraphQLClient(server.url)))
        val fetched = login(cache) as NgpLoginConfigurationQuery.Data
        assertTrue(fetched.ngpLoginConfiguration!!.flowKey in state.flowKeys)
        assertEquals(listOf("US", "FR"), fetched.countries!!.map { it.code })

        // Fresh: the stored copy answers at once, on the caller's thread.
        val cached = login(cache) as NgpLoginConfigurationQuery.Data
        assertEquals(fetched, cached)
    }

    @Test
    fun aFailedFetchFallsBackToTheStoredCopyAndWithoutOneReportsTheFailure() {
        NgpConfigCache(context, mslService(GraphQLClient(server.url))).let { login(it) }
        val stored = state.flowKeys.single()
        server.stop()

        // A new cache (as after a restart) holds nothing fresh: the failed fetch gives the stored copy, however old.
        val restarted = NgpConfigCache(context, mslService(GraphQLClient(server.url)))
        assertEquals(stored, (login(restarted) as NgpLoginConfigurationQuery.Data).ngpLoginConfiguration!!.flowKey)

        restarted.clearCache()
        assertEquals(StatusCode.NETWORK_ERROR, (login(restarted) as Status).getStatusCode())
    }

    /** Asks [cache] for the registration and the account upgrade configurations; each answer comes on the main thread. */
    private fun signupConfigs(cache: NgpConfigCache): List<Any> {
        val answers = LinkedBlockingQueue<Any>()
        cache.getRegistrationConfig(object : UserAgent.NgpRegistrationConfigCallback {
            override fun onRegistrationConfigSuccess(cachedData: NgpRegistrationConfigurationMutation.Data) { answers.add(cachedData) }
            override fun onRegistrationConfigFail(error: Status) { answers.add(error) }
        })
        cache.getAccountUpgradeConfig(object : UserAgent.NgpAccountUpgradeConfigCallback {
            override fun onAccountUpgradeConfigSuccess(cachedData: NgpAccountUpgradeMutation.Data) { answers.add(cachedData) }
            override fun onAccountUpgradeConfigFail(error: Status) { answers.add(error) }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (answers.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return answers.toList()
    }

    @Test
    fun aSignupConfigurationWithoutItsFlowStateIsAnInternalErrorForEachWaitingCaller() {
        server.route("NgpRegistrationConfiguration") { JSONObject().put("ngpSignupInit", JSONObject.NULL) }
        server.route("NgpAccountUpgrade") { JSONObject().put("ngpAccountUpgrade", JSONObject.NULL) }
        val answers = signupConfigs(NgpConfigCache(context, mslService(GraphQLClient(server.url))))
        assertEquals(listOf(StatusCode.INTERNAL_ERROR, StatusCode.INTERNAL_ERROR), answers.map { (it as Status).getStatusCode() })
    }
}
