/*
 * Checks vending an authorization code for the signed-in player. With no player signed in, the
 * outcome takes the error branch. With one signed in, the server records the new code in
 * state.authorizationCodes, mapped to that player. The second test replaces the route with a
 * success whose code is null.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's authorization code: NgpVendPlayerAuthorizationCode through GraphQLClient against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VendPlayerAuthorizationCodeMutationTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeOperations()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    /**
     * Returns only the outcome field, whose branch is read through the error or success accessor
     * according to its typename.
     */
    private fun vend() = runBlocking {
        client.mutate(VendPlayerAuthorizationCodeMutation()).dataAssertNoErrors.ngpVendPlayerAuthorizationCode
    }

    @Test
    fun aSignedInPlayerGetsACodeAndNobodyGetsTheError() {
        // No player has been signed in yet, so the first call takes the error branch.
        assertEquals("No player is signed in", vend().onNGPVendPlayerAuthorizationCodeError?.description)
        server.signedInPlayer = "player-1"
        val result = vend()
        assertNull(result.onNGPVendPlayerAuthorizationCodeError)
        // The returned code is the key under which the server stored player-1.
        assertEquals("player-1", state.authorizationCodes[result.onNGPVendPlayerAuthorizationCodeSuccess!!.code])
    }

    @Test
    fun aSuccessWithANullCodeIsRejected() {
        // The success carries an explicit null code, which the selection does not accept, so
        // parsing throws.
        server.route("NgpVendPlayerAuthorizationCode") {
            JSONObject().put("ngpVendPlayerAuthorizationCode",
                JSONObject().put("__typename", "NGPVendPlayerAuthorizationCodeSuccess").put("code", JSONObject.NULL))
        }
        assertThrows(ApolloException::class.java) { vend() }
    }
}
