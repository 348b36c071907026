package com.netflix.games.discovery.uiInfra.impl

import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.nfgsdk.internal.graphql.data.GamesSdkMenuPageQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData

/** [DiscoveryRepo] over the discovery UI agent's requests. */
class DiscoveryRepoImpl(private val discoveryUiAgent: DiscoveryUiAgent) : DiscoveryRepo {
    /** Every menu type shows the games SDK home page, the one page the menu page query asks for. */
    override suspend fun fetchPage(path: String, startCursor: String?): GamesSdkMenuPageQuery.Data =
        discoveryUiAgent.menuPage(startCursor)

    override suspend fun fetchMoreEntities(carouselId: String, startCursor: String?): PinotSectionData =
        discoveryUiAgent.sectionEdgeRequest(carouselId, startCursor).fetch()

    override suspend fun getGameDetailPage(gameId: Int): PinotGameDetailPageQuery.Game =
        discoveryUiAgent.gameDetailQuery(gameId).execute()
}
