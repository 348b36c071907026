/*
 * Sends GameDetailQuery through a real GraphQLClient to a local GamesGraphQlServer whose game list
 * the test fills, then checks the mapped fields of the returned game. Every test instance starts
 * its own server, and tearDown stops it. QueryInputProvider is built from the Robolectric display
 * metrics and supplies the width that ends up in the icon URL.
 */
package com.netflix.games.discovery.repository

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.impl.QueryInputProvider
import com.netflix.nfgsdk.standin.GameState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeGames
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D2: the game detail page through GameDetailQuery and GraphQLClient, against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class GameDetailQueryTest {
    /**
     * The server starts during construction. routeGames hands back the state it serves, which the
     * test fills.
     */
    private val server = GamesGraphQlServer().start()
    private val state = server.routeGames()
    private val client = GraphQLClient(server.url)
    private val inputs = QueryInputProvider(ApplicationProvider.getApplicationContext<Context>().resources.displayMetrics)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theGameComesBackWithItsIconAtTheScreensSizeAndAnUnknownGameFails() = runBlocking {
        // The art key "icon-5" comes back as "/art/icon-5?width=N". N is the width commonInput
        // reports for this screen.
        state.add(GameState.Game(5, "Tile Town", mapOf("APP_ICON" to "icon-5"), developer = "Studio Five"))

        val game = GameDetailQuery(5, "request-1", client, inputs).execute()
        assertEquals("Game:5", game.unifiedEntityId)
        assertEquals("Tile Town", game.details.categoryDetails.title)
        assertEquals("Studio Five", game.details.notInstalledGameDetails.developer!!.name)
        assertEquals("/art/icon-5?width=${inputs.commonInput().width}", game.details.gamePageDetails.artwork!!.url)

        // The server answers an unknown game with a null entry: no game, so the query throws.
        assertThrows(ApolloException::class.java) { runBlocking { GameDetailQuery(99, null, client, inputs).execute() } }
        // assertThrows returns the exception. Without this line, runBlocking would return that
        // value instead of Unit, and JUnit needs the test to return nothing.
        Unit
    }
}
