/*
 * Checks profile switching to a PIN-locked profile. The server compares the supplied PIN with the
 * profile's PIN and answers with a failure reason when it is missing or wrong, or with the profile
 * on success. Only a success changes server.signedInPlayer. A replaced route returning a failure
 * without its reason checks that parsing throws.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorOccurred
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Switching profiles: ProfileSwitch through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSwitchMutationTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAccount()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    /**
     * Switches to the profile kid in session-1 with the given PIN. The outcome is read through
     * onNGPProfileSwitchFailure or onNGPProfileSwitchSuccess, according to its typename.
     */
    private fun switch(pin: String?) = runBlocking {
        client.mutate(ProfileSwitchMutation("kid", pin, "session-1")).dataAssertNoErrors.ngpProfileSwitch!!
    }

    @Test
    fun aLockedProfileAsksForItsPinAndTheRightPinSwitchesToIt() {
        // Only the kid profile has a PIN, 1234, and the owner is the one signed in.
        state.add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"), AccountState.Profile("kid", "Kid", pin = "1234"))))
        server.signedInPlayer = "owner"

        assertEquals(ErrorOccurred.PROFILE_ACCESS_PIN_NOT_SUPPLIED, switch(null).onNGPProfileSwitchFailure?.reason)
        assertEquals(ErrorOccurred.PROFILE_ACCESS_PIN_INCORRECT, switch("0000").onNGPProfileSwitchFailure?.reason)
        // Both refused attempts left the owner signed in.
        assertEquals("owner", server.signedInPlayer)

        val success = switch("1234").onNGPProfileSwitchSuccess!!
        assertEquals("kid", success.ngpProfile.id)
        assertEquals("kid", server.signedInPlayer)
    }

    @Test
    fun aFailureWithoutItsReasonIsRejected() {
        server.route("ProfileSwitch") {
            // The failure has its typename but no reason field, which the selection requires.
            JSONObject().put("ngpProfileSwitch", JSONObject().put("__typename", "NGPProfileSwitchFailure").put("localizedString", JSONObject.NULL))
        }
        assertThrows(ApolloException::class.java) { switch(null) }
    }
}
