package com.netflix.games.discovery.uiInfra.api

import com.netflix.nfgsdk.internal.graphql.data.GamesSdkMenuPageQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData

/** The discovery UI's data: the menu's page and its sections (DiscoveryViewModel), the game details page (GdpViewModel). */
interface DiscoveryRepo {
    /** The page of the menu's [path] from [startCursor] (its first sections when null). */
    suspend fun fetchPage(path: String, startCursor: String? = null): GamesSdkMenuPageQuery.Data

    /** The section [carouselId] (a section edge's id) with its entities after [startCursor]. */
    suspend fun fetchMoreEntities(carouselId: String, startCursor: String?): PinotSectionData

    /** The game's details page; throws an ApolloException when the server gives no game. */
    suspend fun getGameDetailPage(gameId: Int): PinotGameDetailPageQuery.Game
}
