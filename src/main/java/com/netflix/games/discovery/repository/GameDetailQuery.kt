/*
 * Builds one game detail page query from a request number and the provider's common and game
 * detail inputs. It sends the query through the GraphQL client under the given key and unwraps the
 * first game of the reply.
 */
package com.netflix.games.discovery.repository

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.impl.QueryInputProvider

/**
 * Query for the game details page.
 *
 * @property requestId first variable of the game detail page query
 * @property id key passed to the GraphQL client with the query
 * @property client GraphQL query client
 * @property metric source of the remaining query variables
 */
class GameDetailQuery(
    private val requestId: Int,
    private val id: String?,
    private val client: GraphQLClient,
    private val metric: QueryInputProvider,
) {
    /**
     * Returns the first game of the response.
     *
     * @throws ApolloException if the response holds no game
     */
    suspend fun execute(): PinotGameDetailPageQuery.Game {

        val query = PinotGameDetailPageQuery(
            requestId, metric.commonInput(), metric.gameDetailInput(), metric.gameDetailOptions(), metric.gameDetailFlags()
        )
        // The safe calls turn a null data, a null games list and an empty list into the same
        // ApolloException. When several games come back, all but the first are dropped.
        return client.query(query, id)
            .data?.games?.firstOrNull() ?: throw ApolloException("No data found in response")
    }

    companion object Request : LogTag("RequestPinotGameDetailPage")
}
