package com.netflix.depp.impl.pinot.tracking

import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

import org.json.JSONException
import org.json.JSONObject

class EntityTrackingInfo(
    val videoId: Int,
    val unifiedEntityId: String,
    val requestId: String,
    val rank: Int,
    val row: Int,
    val trackId: Int?,
    val imageKey: String? = null,
) : TrackingInfo {
    /**
     * The JSON is built once at construction, and every toJSONObject call returns this same
     * mutable instance.
     */
    private val json = JSONObject().also { json ->
        json.put("videoId", videoId)
        json.put("unifiedEntityId", unifiedEntityId)
        json.put("requestId", requestId)
        json.put("rank", rank)
        json.put("row", row)
        // When imageKey or trackId is null, its key is left out of the JSON instead of being
        // written as null.
        imageKey?.let { json.put("imageKey", it) }
        trackId?.let { json.put("trackId", it) }
    }

    /**
     * Equality compares all seven constructor fields and ignores the JSON object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityTrackingInfo) return false

        if (videoId != other.videoId) return false
        if (unifiedEntityId != other.unifiedEntityId) return false
        if (requestId != other.requestId) return false
        if (rank != other.rank) return false
        if (row != other.row) return false
        if (trackId != other.trackId) return false
        if (imageKey != other.imageKey) return false

        return true
    }

    /**
     * Combines the same fields as equals with a multiplier of 31, and a null field adds 0, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = videoId
        result = 31 * result + unifiedEntityId.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + rank
        result = 31 * result + row
        result = 31 * result + (trackId?.hashCode() ?: 0)
        result = 31 * result + (imageKey?.hashCode() ?: 0)
        return result
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = json
    override fun toString(): String = json.toString()
    companion object {
        /** The tracking info of an app icon, a box shot and a standard box shot, with the key of the art it shows. */
        fun appIconTrackingInfo(data: ServerElementEntityData): EntityTrackingInfo =
            of(data, data.fragment.appIconEntityTreatment?.contextualArtwork?.icon?.fragments?.key)

        fun boxShotTrackingInfo(data: ServerElementEntityData): EntityTrackingInfo =
            of(data, data.fragment.boxShotEntityTreatment?.contextualArtwork?.verticalArtwork?.snapshotFields?.key)

        fun standardBoxshotTrackingInfo(data: ServerElementEntityData): EntityTrackingInfo =
            of(data, data.fragment.standardBoxshotEntityTreatment?.contextualArtwork?.verticalArtwork?.snapshotFragment?.key)

        /**
         * The entity's game (its id, or 0 without one) at its rank in its section's row, with the section's
         * track id; the page's request id does not reach the entities, so it is empty.
         */
        private fun of(data: ServerElementEntityData, imageKey: String?): EntityTrackingInfo =
            EntityTrackingInfo(data.fragment.unifiedEntity()?.onGame?.gameId ?: 0, data.getId(), "", data.position,
                data.section.index, data.section.owner.loggingData?.trackId, imageKey)

        /** The tracking info that [toString] wrote, as JSON. */
        fun fromJson(json: String): EntityTrackingInfo = JSONObject(json).let {
            EntityTrackingInfo(it.getInt("videoId"), it.getString("unifiedEntityId"), it.getString("requestId"), it.getInt("rank"),
                it.getInt("row"), if (it.has("trackId")) it.getInt("trackId") else null, it.optString("imageKey").ifEmpty { null })
        }
    }
}
