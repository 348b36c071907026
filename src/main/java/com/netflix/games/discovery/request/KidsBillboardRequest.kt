package com.netflix.games.discovery.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery
import com.netflix.nfgsdk.internal.graphql.impl.QueryInputProvider

/** The current game's billboard (its hero art, as wide as the screen in landscape) for the kids welcome screen. */
class KidsBillboardRequest(
    private val client: GraphQLClient,
    private val queryInput: QueryInputProvider,
) {
    /** Throws ApolloException when the response carries no data. */
    suspend fun execute(): CurrentGameBillboardQuery.Data =
        client.query(CurrentGameBillboardQuery(queryInput.gameDetailOptions())).data
            ?: throw ApolloException("No data found in response")
}
