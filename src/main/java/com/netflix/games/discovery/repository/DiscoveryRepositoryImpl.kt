/*
 * Forwards each discovery request to a new single-use query object built from the client and query
 * input stored by initialize, then returns that object's execute result unchanged. Nothing is
 * cached between calls, so a later initialize call affects every following request.
 */
package com.netflix.games.discovery.repository

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PinotDiscoveryQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.GamesSdkMenuPageQuery as PinotGamesDiscoveryHomeQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionFragment
import com.netflix.nfgsdk.internal.graphql.impl.QueryInputProvider

/**
 * Runs the discovery GraphQL requests with the client and query input passed to [initialize].
 * Every request fails until [initialize] has been called.
 */
class DiscoveryRepositoryImpl : DiscoveryRepository {
    /**
     * Both fields are lateinit, so reading either before initialize throws
     * UninitializedPropertyAccessException; that is how early requests fail.
     */
    private lateinit var client: GraphQLClient
    private lateinit var metricSet: QueryInputProvider

    override fun initialize(client: GraphQLClient, metricSet: QueryInputProvider) {
        this.client = client
        this.metricSet = metricSet
    }

    override suspend fun requestSection(
        gameId: String,
        sectionToFocus: String?,
        userId: String?
    ): SectionFragment = SectionQuery(gameId, client, metricSet, sectionToFocus, userId).execute()

    /**
     * The arguments are passed in a different order: userId becomes the query's listKey,
     * sectionToFocus becomes its pageKey, and gameId becomes the key handed to the GraphQL client.
     */
    override suspend fun requestDiscoveryHome(
        userId: String,
        gameId: String?,
        sectionToFocus: String?
    ): PinotGamesDiscoveryHomeQuery.Data =
        DiscoveryHomeQuery(userId, sectionToFocus, gameId, client, metricSet).execute()

    override suspend fun requestDiscovery(): PinotDiscoveryQuery.Data = DiscoveryRequest(client, metricSet).execute()

    override suspend fun requestGameDetail(
        requestId: Int,
        gameId: String?
    ): PinotGameDetailPageQuery.Game = GameDetailQuery(requestId, gameId, client, metricSet).execute()

}
