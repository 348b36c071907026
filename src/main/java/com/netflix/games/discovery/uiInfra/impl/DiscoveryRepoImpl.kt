package com.netflix.games.discovery.uiInfra.impl

import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

/** [DiscoveryRepo] over the discovery UI agent's requests. */
class DiscoveryRepoImpl(private val discoveryUiAgent: DiscoveryUiAgent) : DiscoveryRepo {
    override suspend fun getGameDetailPage(gameId: Int): PinotGameDetailPageQuery.Game =
        discoveryUiAgent.gameDetailQuery(gameId).execute()
}
