/*
 * Signs in with an SSO token that a signed-in owner first creates through CreateSsoTokenMutation.
 * The token is used up by its first NgpSSOLogin, which also signs its owner in on the server. A
 * second use returns a failure with a cause. A success without an account fails to parse.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksEnd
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

/** Signing in with an SSO token made by another game: NgpSSOLogin through GraphQLClient against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NgpSSOLoginMutationTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAccount()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    /**
     * Wraps the request in runBlocking so that tests, including the assertThrows lambda, can call
     * it without a coroutine; the !! fails if the login field is null.
     */
    private fun login(token: String) = runBlocking {
        client.mutate(NgpSSOLoginMutation(token, ImageSize.SQUARE_100, "en-US")).dataAssertNoErrors.ngpSSOLogin!!
    }

    @Test
    fun aTokenSignsInOnce() {
        state.add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"))))
        // The token is created for the signed-in owner; signing out afterwards lets the login be
        // the thing that signs the owner back in.
        server.signedInPlayer = "owner"
        val token = runBlocking { client.mutate(CreateSsoTokenMutation()).dataAssertNoErrors.createSSOToken }
        server.signedInPlayer = null

        val success = login(token).onLoginSuccess!!
        assertEquals("owner", success.account.accountFragment.ownerGuid)
        // A successful SSO login changes the server's signed-in player to the token's owner.
        assertEquals("owner", server.signedInPlayer)

        // Reusing the same token fails with TOKEN_INVALID, so a token works only once.
        val again = login(token)
        assertNull(again.onLoginSuccess)
        assertEquals(SocialListBlocksEnd.TOKEN_INVALID, again.onLoginFailure?.cause)
    }

    @Test
    fun aSuccessWithoutItsAccountIsRejected() {
        // The route replaces the account route's reply with a success that has no account, so the
        // client's parse fails.
        server.route("NgpSSOLogin") { JSONObject().put("ngpSSOLogin", JSONObject().put("__typename", "NGPSSOLoginSuccess")) }
        assertThrows(ApolloException::class.java) { login("token") }
    }
}
