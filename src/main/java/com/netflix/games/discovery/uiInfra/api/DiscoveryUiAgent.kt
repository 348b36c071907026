package com.netflix.games.discovery.uiInfra.api

import com.netflix.games.discovery.repository.GameDetailQuery
import com.netflix.games.discovery.request.KidsBillboardRequest
import com.netflix.games.discovery.request.SectionEdgeRequest
import com.netflix.nfgsdk.internal.graphql.data.GamesSdkMenuPageQuery
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.impl.QueryInputProvider

/** The discovery UI's requests, sent through the SDK's GraphQL client with image params sized for the screen. */
class DiscoveryUiAgent(
    private val client: GraphQLClient,
    private val queryInput: QueryInputProvider,
) {
    fun kidsBillboardRequest(): KidsBillboardRequest = KidsBillboardRequest(client, queryInput)

    /** The details page of the game [gameId]. */
    fun gameDetailQuery(gameId: Int): GameDetailQuery = GameDetailQuery(gameId, null, client, queryInput)

    /** The games SDK home page from [cursor] (its first sections when null); it declares no capabilities. */
    suspend fun menuPage(cursor: String?): GamesSdkMenuPageQuery.Data =
        client.query(GamesSdkMenuPageQuery(null, cursor, queryInput.primaryVariable(), queryInput.secondaryVariable())).dataAssertNoErrors

    /** The section edge [edgeId] with its entities from [cursor]. */
    fun sectionEdgeRequest(edgeId: String, cursor: String?): SectionEdgeRequest = SectionEdgeRequest(null, client, queryInput, edgeId, cursor)
}
