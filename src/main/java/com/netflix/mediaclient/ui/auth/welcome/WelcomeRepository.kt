package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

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
) : TrackingInfo {
    override fun toJSONObject(): JSONObject = JSONObject().put("type", type).put("location", location).put("imageKey", imageKey)
        .put("gameId", gameId).put("unifiedEntityId", unifiedEntityId).put("requestId", requestId)
}
