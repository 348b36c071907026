/*
 * Checks createAutoLoginToken through GraphQLClient against GamesGraphQlServer, with routeAccount
 * returning the account state the handler reads and writes. With an account owner signed in, the
 * mutation returns a token that the state records against that player. Once signed out, the same
 * mutation comes back as a GraphQL error with no data, not as an exception.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account page's auto-login token: createAutoLoginToken through GraphQLClient against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateAutoLoginTokenMutationTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAccount()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aTokenIsMadeForTheSignedInPlayerAndNoneWhenSignedOut() = runBlocking {
        // The account needs to exist in the state before the signed-in player can be given a
        // token.
        state.add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"))))
        server.signedInPlayer = "owner"
        val mutation = CreateAutoLoginTokenMutation(AutoLoginTokenScope.ACCOUNT_LITE_SESSION_TRANSFER)
        // dataAssertNoErrors fails the test if the reply has errors or no data.
        val token = client.mutate(mutation).dataAssertNoErrors.createAutoLoginToken
        // autoLoginTokens maps each issued token to the player it was made for.
        assertEquals("owner", state.autoLoginTokens[token])

        // Clearing signedInPlayer makes the next request arrive with no player.
        server.signedInPlayer = null
        val refused = client.mutate(mutation)
        // A refusal arrives as a response with null data, so mutate itself does not throw.
        assertNull(refused.data)
        // The refusal arrives as exactly one error, and single() would fail on zero or several.
        assertEquals("No player is signed in", refused.errors?.single()?.message)
    }
}
