/*
 * Exercises the privacy-setting mutation and query against a GamesGraphQlServer whose social
 * routes keep settings per signed-in player, in the state returned by routeSocial. A write goes
 * through client.mutate, lands in state.privacySettings under the signed-in player, and is then
 * read back through client.query. The mutation's outcome carries either a success or an error. The
 * second test replaces the route with a hand-built reply to check that parsing fails.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import com.netflix.nfgsdk.internal.graphql.data.type.SettingInput
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Privacy settings: NpgPrivacySettingUpdate and NpgPrivacySetting through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class NpgPrivacySettingQueryTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started server and
     * state, and tearDown stops that server.
     */
    private val server = GamesGraphQlServer().start()
    /**
     * routeSocial installs the social handlers and returns their shared state, which the tests
     * read directly to check what a mutation stored.
     */
    private val state = server.routeSocial()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun anUpdatedSettingIsReadBackWithItsScopeAndAnUnknownScopeComesBackAsTheError() = runBlocking {
        // The mutation stores the setting under whichever player is signed in, so this must be set
        // before the call; the state check below reads the key p1.
        server.signedInPlayer = "p1"
        val updated = client.mutate(NpgPrivacySettingUpdateMutation(SettingInput("presence", Event.FRIENDS)))
            .dataAssertNoErrors.ngpPlayerPrivacyUpdatePrivacySetting
        assertEquals("presence", updated.success?.setting)
        assertEquals("FRIENDS", state.privacySettings["p1"]?.get("presence"))

        val setting = client.query(NpgPrivacySettingQuery()).dataAssertNoErrors.ngpCurrentPlayer!!.privacySettings.settings!!.single { it?.id == "presence" }
        assertEquals("presence", setting!!.id)
        assertEquals(Event.FRIENDS, setting.scope)

        // UNKNOWN__ is the generated enum's value for names it does not know. The server answers
        // it with the error branch of the outcome, not a GraphQL error, so dataAssertNoErrors
        // still passes.
        val refused = client.mutate(NpgPrivacySettingUpdateMutation(SettingInput("presence", Event.UNKNOWN__)))
            .dataAssertNoErrors.ngpPlayerPrivacyUpdatePrivacySetting
        assertNull(refused.success)
        assertEquals("UNKNOWN__ is not a scope", refused.error?.description)
    }

    @Test
    fun anOutcomeWithoutItsTypenameIsRejected() {
        // The reply leaves out __typename on the outcome object, which the generated parser needs
        // to tell success from error, so the mutation throws ApolloException.
        server.route("NpgPrivacySettingUpdate") {
            JSONObject().put("ngpPlayerPrivacy_updatePrivacySetting", JSONObject().put("setting", "presence"))
        }
        assertThrows(ApolloException::class.java) {
            runBlocking { client.mutate(NpgPrivacySettingUpdateMutation(SettingInput("presence", Event.YOU))) }
        }
    }
}
