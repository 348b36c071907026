/*
 * Checks the start of PKCE sign-in. The server keeps a verifier for each returned state in
 * state.pkceVerifiers, and the test recomputes the challenge from that verifier. A replaced route
 * that returns a state but no challenge checks that parsing throws.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PKCE sign-in start: OAuth2PKCE through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class OAuth2PKCEMutationTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeOperations()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theChallengeIsTheHashOfTheVerifierKeptForItsState() = runBlocking {
        val params = client.mutate(OAuth2PKCEMutation()).dataAssertNoErrors.oAuth2PKCEInit.pkceParams
        // getValue throws if the server kept no verifier for this state, which fails the test
        // before the hash comparison.
        val verifier = state.pkceVerifiers.getValue(params.state!!)
        // The expected challenge is the SHA-256 of the verifier's bytes in URL-safe Base64 without
        // padding, so the 32-byte digest encodes to 43 characters.
        val hash = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(hash), params.codeChallenge)
    }

    @Test
    fun parametersWithoutTheirChallengeAreRejected() {
        // The reply holds only a typename and a state, with no pkceParams or challenge, so parsing
        // throws.
        server.route("OAuth2PKCE") {
            JSONObject().put("oAuth2PKCEInit", JSONObject().put("__typename", "OAuth2PKCEInitOutcome").put("state", "s"))
        }
        assertThrows(ApolloException::class.java) { runBlocking { client.mutate(OAuth2PKCEMutation()) } }
    }
}
