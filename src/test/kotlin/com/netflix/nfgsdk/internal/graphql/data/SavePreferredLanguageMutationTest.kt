/*
 * Checks saving and resetting the signed-in player's preferred language, which the server stores
 * per player in state.preferredLanguages. A tag such as fr-CA is saved and echoed back. A string
 * that is not a language tag comes back in the outcome's invalid-error branch, not as a GraphQL
 * error. A reset removes the saved value and returns the language that applies afterwards, and a
 * second reset with nothing saved returns the error branch.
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

/** The preferred language: SavePreferredLanguage and ResetPreferredLanguage through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class SavePreferredLanguageMutationTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeOperations()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theLanguageIsSavedAndAnInvalidOneComesBackAsItsError() = runBlocking {
        // The value is stored under the signed-in player, and the check below reads it back under
        // player-1.
        server.signedInPlayer = "player-1"
        val saved = client.mutate(SavePreferredLanguageMutation("fr-CA")).dataAssertNoErrors.savePreferredLanguage!!
        assertEquals("fr-CA", saved.success?.preferredLanguageForGame)
        assertEquals("fr-CA", state.preferredLanguages["player-1"])

        val invalid = client.mutate(SavePreferredLanguageMutation("french")).dataAssertNoErrors.savePreferredLanguage!!
        assertNull(invalid.success)
        assertEquals("french is not a language tag", invalid.invalidError?.description)
    }

    @Test
    fun aSavedLanguageIsResetToTheGamesOnce() = runBlocking {
        server.signedInPlayer = "player-1"
        // This result is not checked; the save only gives the reset a value to remove.
        client.mutate(SavePreferredLanguageMutation("fr-CA"))
        val reset = client.mutate(ResetPreferredLanguage()).dataAssertNoErrors.resetPreferredLanguage!!
        // After the reset the outcome reports en, and the player's entry is gone from the state.
        assertEquals("en", reset.asResetPreferredLanguageSuccess?.preferredLanguageForGame)
        assertNull(state.preferredLanguages["player-1"])

        // Nothing is saved any more, so the second reset takes the error branch.
        val again = client.mutate(ResetPreferredLanguage()).dataAssertNoErrors.resetPreferredLanguage!!
        assertNull(again.asResetPreferredLanguageSuccess)
        assertEquals("No preferred language is saved", again.asResetPreferredLanguageError?.description)
    }

    @Test
    fun anOutcomeWithoutItsTypenameIsRejected() {
        server.route("SavePreferredLanguage") {
            // Without __typename the parser cannot choose between the success and error shapes.
            JSONObject().put("ngpPlayer_savePreferredLanguage", JSONObject().put("preferredLanguageForGame", "fr"))
        }
        assertThrows(ApolloException::class.java) { runBlocking { client.mutate(SavePreferredLanguageMutation("fr")) } }
    }
}
