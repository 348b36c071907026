package com.netflix.games.discovery.uiInfra.api

import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

/** The discovery UI's data: the game details page (GdpViewModel). */
interface DiscoveryRepo {
    /** The game's details page; throws an ApolloException when the server gives no game. */
    suspend fun getGameDetailPage(gameId: Int): PinotGameDetailPageQuery.Game
}
