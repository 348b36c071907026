/*
 * Tests LoginConfigLoader, which runs NgpLoginConfiguration and reports through a Callback instead
 * of returning. load bridges that callback into a CompletableFuture, so each test can wait for one
 * answer and check whether it is the query data or a Status. Each server.route call gives the
 * operation a new reply, so the second test steps through four failure kinds in sequence, ending
 * with a stopped server.
 */
package com.netflix.mediaclient.service.user.login

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeUser
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in page's configuration (J22): LoginConfigLoader runs NgpLoginConfiguration on the stand-in and calls back. */
@RunWith(RobolectricTestRunner::class)
class LoginConfigLoaderTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeUser()

    @After
    fun tearDown() = server.stop()

    /** The callback's answer: the configuration or the failure's status. */
    private fun load(): Any {
        val answer = CompletableFuture<Any>()
        LoginConfigLoader(ApplicationProvider.getApplicationContext<Context>(), GraphQLClient(server.url), object : LoginConfigLoader.Callback {
            override fun onSuccess(response: NgpLoginConfigurationQuery.Data) { answer.complete(response) }
            override fun onError(status: Status) { answer.complete(status) }
        }).fetch()
        // The ten-second bound makes a callback that never fires fail the test with a timeout
        // instead of hanging it.
        return answer.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun theConfigurationComesWithAFlowKeyAndTheCountries() {
        val data = load() as NgpLoginConfigurationQuery.Data
        // The flow key is generated by the server, so the test only checks that it is one the
        // server recorded.
        assertTrue(data.ngpLoginConfiguration!!.flowKey in state.flowKeys)
        assertEquals(listOf("US", "FR"), data.countries!!.map { it.code })
        assertEquals("+33", data.countries!![1].phoneCodePrefix)
    }

    @Test
    fun aMissingPartOrServerErrorIsAParseErrorAnUnreadableReplyABadResponseAndAFailureANetworkError() {
        server.route("NgpLoginConfiguration") { JSONObject().put("ngpLoginConfiguration", JSONObject.NULL).put("countries", JSONObject.NULL) }
        assertEquals(StatusCode.RESPONSE_PARSE_ERROR, (load() as Status).getStatusCode())
        server.route("NgpLoginConfiguration") { throw GamesGraphQlServer.GraphQlError("down", "INTERNAL") }
        // A GraphQL error reply is reported the same way as a reply whose parts are null: as a
        // parse error.
        assertEquals(StatusCode.RESPONSE_PARSE_ERROR, (load() as Status).getStatusCode())
        // A configuration object holding only supportsSignup can be read but is incomplete, and
        // gives the bad-response status instead of the parse error.
        server.route("NgpLoginConfiguration") { JSONObject().put("ngpLoginConfiguration", JSONObject().put("supportsSignup", true)) }
        assertEquals(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE, (load() as Status).getStatusCode())
        server.stop()
        assertEquals(StatusCode.NETWORK_ERROR, (load() as Status).getStatusCode())
    }
}
