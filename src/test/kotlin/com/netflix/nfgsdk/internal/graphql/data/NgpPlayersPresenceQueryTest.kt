/*
 * Queries presence for a list of player ids with NgpPlayersPresence, as a signed-in player. Each
 * id comes back as a union entry: either a player with presence or a not-found error naming the
 * id. Entries line up with the ids requested, as the destructuring shows.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Players' presence: NgpPlayersPresence through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class NgpPlayersPresenceQueryTest {
    /**
     * Each test instance starts its own server and social state.
     */
    private val server = GamesGraphQlServer().start()
    private val state = server.routeSocial()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun anOnlinePlayerComesWithItsGameAndAnUnknownOneAsNotFound() = runBlocking {
        // Both players are online in game 81, which is what makes isPlayingSameGame true for p2 as
        // seen by p1.
        state.addPlayer("p1", "ana#1").apply { presence = "ONLINE"; gameId = 81; gameTitle = "Chess" }
        state.addPlayer("p2", "bo#2").apply { presence = "ONLINE"; gameId = 81; gameTitle = "Chess" }
        server.signedInPlayer = "p1"

        // Destructuring takes the first two entries, which match p2 and p9 in the order they were
        // requested.
        val (found, unknown) = client.query(NgpPlayersPresenceQuery(listOf("p2", "p9"))).dataAssertNoErrors.ngpPlayers!!
        val presence = found.onNGPPlayer!!.presence!!
        assertEquals(ApiError.ONLINE, presence.status)
        assertEquals("Chess", presence.app?.title)
        assertTrue(presence.isPlayingSameGame!!)
        assertNull(found.onNGPPlayerNotFoundError)
        // p9 was never added, so its entry is the not-found branch carrying the requested id, and
        // the player branch is null.
        assertEquals("p9", unknown.onNGPPlayerNotFoundError?.playerId)
        assertNull(unknown.onNGPPlayer)
    }
}
