package com.netflix.mediaclient.ui.auth.welcome

/** Where the welcome screen's kids billboard comes from. */
interface WelcomeRepository {
    suspend fun fetchKidsImageUrl(): KidsImageUrlData
}

/** The billboard's image URL (null when there is none) and what the client log tracks of it. */
data class KidsImageUrlData(
    val imageUrl: String?,
    val trackingInfo: WelcomeBillboardTrackingInfo,
)

/** The billboard as the client log tracks it: kind, screen, image key, game id, unified entity id and request id. */
data class WelcomeBillboardTrackingInfo(
    val type: String,
    val location: String,
    val imageKey: String,
    val gameId: String,
    val unifiedEntityId: String,
    val requestId: String,
)
