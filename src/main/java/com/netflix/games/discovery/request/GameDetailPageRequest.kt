/*
 * Runs the game detail page query once through the GraphQL client, using variables from the static
 * detailPageVariable call. It returns the response data, or throws ApolloException when the
 * response carries none.
 */
package com.netflix.games.discovery.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery as GameDetailPageQuery

class GameDetailPageRequest(
    private val client: com.netflix.nfgsdk.internal.graphql.client.GraphQLClient,
    private val metricsProvider: com.netflix.nfgsdk.internal.graphql.impl.QueryVariables,
) {

    companion object : com.netflix.mediaclient.LogTag("RequestPinotGameDetailPage")

    suspend fun fetch(): GameDetailPageQuery.Data {
        val query = GameDetailPageQuery(
            com.netflix.nfgsdk.internal.graphql.impl.QueryVariables.detailPageVariable()
        )
        val response = client.execute(query)
        return response.data ?: throw ApolloException("No data found in response")
    }
}
