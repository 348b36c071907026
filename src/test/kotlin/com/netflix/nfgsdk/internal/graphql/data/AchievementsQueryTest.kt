/*
 * Checks the Achievements query end to end. Each test instance starts its own GamesGraphQlServer,
 * and routeOperations returns the state its handlers read. GraphQLClient sends to the server's
 * url. The first test seeds two definitions and one unlock, then checks how the parsed fragments
 * split an unlocked status from a locked one. The second test swaps in a reply with no status
 * field and expects Apollo to fail.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.GamesOperationState
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The achievement list: Achievements through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class AchievementsQueryTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh server and state;
     * tearDown stops the server.
     */
    private val server = GamesGraphQlServer().start()
    private val state = server.routeOperations()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theListCarriesEachDefinitionAndThePlayersStatus() = runBlocking {
        server.signedInPlayer = "player-1"
        state.achievements["first-win"] = GamesOperationState.Achievement("First win", "Win a match")
        state.achievements["secret"] = GamesOperationState.Achievement("Secret", "Find it", isHidden = true)
        // The unlock is stored per player, so only player-1, the signed-in player, sees first-win
        // as unlocked; secret stays locked for everyone.
        state.achievements.getValue("first-win").unlockedAt["player-1"] = "2026-12-16T10:00:00Z"

        // The destructuring takes the first two items by position, so the test expects first-win
        // before secret, the order in which they were added.
        val (won, secret) = client.query(AchievementsQuery()).dataAssertNoErrors.ngpAchievements.map { it.achievementFields }
        assertEquals("first-win", won.name)
        assertEquals("First win", won.definition!!.body.title)
        // An unlocked achievement exposes its time only on the unlocked branch, and the locked
        // branch is null.
        assertEquals("2026-12-16T10:00:00Z", won.status.body.unlocked!!.unlockedAt)
        assertNull(won.status.body.locked)
        // The hidden flag is read from the locked branch of the status.
        assertEquals(true, secret.status.body.locked!!.isHidden)
    }

    @Test
    fun anAchievementWithoutItsStatusIsRejected() {
        // This handler answers Achievements with an item that has a name but no status, a field
        // the parsed model cannot do without.
        server.route("Achievements") {
            JSONObject().put("ngpAchievements", JSONArray().put(JSONObject().put("__typename", "NGPAchievement").put("name", "first-win")))
        }
        // A missing required field makes Apollo throw while parsing, instead of returning GraphQL
        // errors.
        assertThrows(ApolloException::class.java) { runBlocking { client.query(AchievementsQuery()) } }
    }
}
