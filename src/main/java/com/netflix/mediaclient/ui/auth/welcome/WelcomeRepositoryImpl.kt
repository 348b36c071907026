package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent

/**
 * Implementation of the WelcomeRepository interface for fetching kids' content image
 * URLs using the games discovery service.
 *
 * @property discoveryUiAgent The agent responsible for fetching UI data from a discovery service.
 */
class WelcomeRepositoryImpl(
    private val discoveryUiAgent: DiscoveryUiAgent
) : WelcomeRepository {

    override suspend fun fetchKidsImageUrl(): KidsImageUrlData {
        val response = discoveryUiAgent.kidsBillboardRequest().execute()
        // A missing billboard or item leaves imageUrl null. The tracking info is still built.
        val item = response.ngpCurrentPlatformGame?.game
        val imageUrl = item?.heroImageAsset?.url
        // Text fields fall back to empty strings. The id goes through nullable toString(), so a
        // missing item yields the string "null".
        val trackingInfo = WelcomeBillboardTrackingInfo(
            "game",
            "nmLanding",
            item?.heroImageAsset?.key.orEmpty(),
            item?.gameId.toString(),
            item?.unifiedEntityId.orEmpty(),
            response.gatewayRequestDetails?.requestId.orEmpty()
        )
        return KidsImageUrlData(imageUrl, trackingInfo)
    }
}
