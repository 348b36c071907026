/*
 * Checks the OAuth2 code exchange. A code registered in state.authorizationCodes for an account's
 * owner signs that player in on the server and returns the account, and after that the same code
 * is refused. The refusal comes back as a top-level GraphQL error with null data, not as an
 * outcome branch. A replaced route with no account checks that parsing throws.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in with the code of the OAuth2 sign-in page: oAuth2Login through GraphQLClient against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OAuth2LoginMutationTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAccount()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    /**
     * Runs the mutation blocking and returns the whole response, not just data, so the second call
     * can inspect errors; the state-1 value and the SQUARE_200 size are fixed.
     */
    private fun login(code: String) = runBlocking { client.mutate(OAuth2LoginMutation(code, "state-1", ImageSize.SQUARE_200)) }

    @Test
    fun aCodeSignsInOnce() {
        state.add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"))))
        state.authorizationCodes["code-1"] = "owner"

        val account = login("code-1").dataAssertNoErrors.oAuth2Login.loginResult.account
        assertEquals("owner", account.accountFragment.ownerGuid)
        assertEquals("owner", server.signedInPlayer)

        // The first exchange used up the code, so the server answers this one with exactly one
        // error and no data.
        val again = login("code-1")
        assertNull(again.data)
        assertEquals("The authorization code is not valid", again.errors?.single()?.message)
    }

    @Test
    fun anOutcomeWithoutItsAccountIsRejected() {
        // The outcome has its typename but no loginResult, so the required account data is missing
        // and the response cannot be parsed.
        server.route("oAuth2Login") { JSONObject().put("oAuth2Login", JSONObject().put("__typename", "OAuth2LoginOutcome")) }
        assertThrows(ApolloException::class.java) { login("code-1") }
    }
}
