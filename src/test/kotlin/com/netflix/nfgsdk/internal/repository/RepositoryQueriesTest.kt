package com.netflix.nfgsdk.internal.repository

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.RowContext
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repository's queries through the SDK's GraphQL client against the games stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoryQueriesTest {
    private val server = GamesGraphQlServer().start()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theInfoTheRowsAndTheFirstLogoComeBackAndABadReplyThrows() = runBlocking {
        val state = server.routeRepository()
        assertNull(MetricsCollectorQuery(client).fetchDiff())
        state.logoUrls += listOf("https://art/logo-en.png", "https://art/logo-fr.png")
        assertEquals("https://art/logo-en.png", MetricsCollectorQuery(client).fetchDiff())
        assertEquals("Info", InfoFetcher(client).fetchInfo().__typename)
        assertEquals("RowsResult", PresentedRowQuery(RowContext(), client).fetch().__typename)

        // An info without its typename: the adapters reject it.
        server.route("Info") { JSONObject().put("info", JSONObject()) }
        val failure = runCatching { InfoFetcher(client).fetchInfo() }.exceptionOrNull()
        assert(failure is ApolloException || failure is IllegalStateException) { "$failure" }
    }
}
