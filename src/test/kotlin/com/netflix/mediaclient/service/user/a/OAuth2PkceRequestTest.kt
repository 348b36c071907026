/*
 * Runs OAuth2PkceRequest against a local GamesGraphQlServer twice: once while it is up, then again
 * after it is stopped, so the order of the two halves matters. The result reuses token fields for
 * PKCE values: refreshToken carries the state, accessToken the code challenge and idToken the
 * authorize URL. The failure must also leave a sign-in failure event in the client log.
 */
package com.netflix.mediaclient.service.user.a

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The OAuth2 sign-in start (J15): OAuth2PkceRequest sends OAuth2PKCE through GraphQLClient to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OAuth2PkceRequestTest {
    @Test
    fun theChallengeStateAndAuthorizeUrlComeBackAndAFailureIsLogged() = runBlocking {
        val server = GamesGraphQlServer().start()
        val state = server.routeOperations()
        val result = OAuth2PkceRequest(GraphQLClient(server.url), DefaultClLogger(), "request-1").requestPkce()
        assertEquals(StatusCode.OK, result.status)
        val verifier = state.pkceVerifiers[result.refreshToken]!!
        // The challenge is recomputed from the verifier the server stored for this state, as
        // SHA-256 of its bytes in unpadded Base64url, so a match ties the returned challenge to
        // that verifier.
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        assertEquals(challenge, result.accessToken)
        assertTrue(result.idToken!!.endsWith("?state=${result.refreshToken}"))

        server.stop()
        val failed = OAuth2PkceRequest(GraphQLClient(server.url), DefaultClLogger(), "request-2").requestPkce()
        assertEquals(StatusCode.NETWORK_ERROR, failed.status)
        assertNull(failed.accessToken)
        val event = Logger.loggedEvents.last() as SignedInFailedWithErrors
        assertEquals(AuthType.oAuth2, event.authType)
        // Only the request ID given to the constructor appears in the details, which tells this
        // event apart from earlier ones.
        assertEquals(listOf("requestID=request-2"), event.errorDetails.details!!.toList())
    }
}
