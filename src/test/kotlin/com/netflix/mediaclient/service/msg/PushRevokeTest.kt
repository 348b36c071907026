/*
 * Runs PushRevoke against a local GamesGraphQlServer whose routeOperations state holds the
 * registered push tokens, and checks which listener callback each reply leads to.
 */
package com.netflix.mediaclient.service.msg

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The push token revoke job: PushRevoke sends NgpRevokePushConsent through GraphQLClient to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushRevokeTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeOperations()

    @After
    fun tearDown() = server.stop()

    /** Revokes [token] and gives null on success, or the failure's status. */
    private fun revoke(token: String): Status? {
        // Turns the listener's two callbacks into one value; get throws TimeoutException if
        // neither fires within 10 s.
        val outcome = CompletableFuture<Status?>()
        PushRevoke(token, GraphQLClient(server.url), object : PushRevoke.Listener {
            override fun onFailure(status: Status) { outcome.complete(status) }
            override fun onSuccess() { outcome.complete(null) }
        }).revoke()
        return outcome.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun aRegisteredTokenIsRevokedOnce() {
        state.pushTokens.add("token-1")
        assertNull(revoke("token-1"))
        assertFalse("token-1" in state.pushTokens)
        // The token is gone after the first revoke, so the second gets
        // PUSH_FAILED_TO_REVOKE_TOKEN.
        assertEquals(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN, revoke("token-1")?.getStatusCode())
    }

    @Test
    fun aReplyWithoutItsNonNullResultFails() {
        // Replaces the operation's handler with a reply whose revokePushConsent is JSON null,
        // which the client reports with the same failure status.
        server.route("NgpRevokePushConsent") { JSONObject().put("revokePushConsent", JSONObject.NULL) }
        assertEquals(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN, revoke("token-1")?.getStatusCode())
    }
}
