/*
 * Turns three kinds of server items into EntityTrackingInfo, or null when the item's entity
 * carries no tracking session data. The video id and unified entity id come from that session
 * data, while the request id, row and track id come from the item's own trackingData. The rank
 * comes from the item, and the image key from its artwork. A missing request id becomes an empty
 * string.
 */
package com.netflix.depp.impl.pinot.tracking

import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

/**
 * Reaches the session data through the entity's videoEntity, and reads the image key from the same
 * details, which can only be non-null inside the let.
 */
internal fun ServerElementEntityData.Item.toTrackingInfo() : TrackingInfo? =
    itemSummary.details?.entity?.videoEntity?.trackingSessionData?.let { trackableLocTrackingSessionData ->
        EntityTrackingInfo(
            videoId = trackableLocTrackingSessionData.videoId,
            unifiedEntityId = trackableLocTrackingSessionData.unifiedEntityId,
            requestId = trackingData.requestId ?: "",
            rank = rank,
            row = trackingData.row,
            trackId = trackingData.trackId,
            imageKey = itemSummary.details.artwork?.image?.imageData?.imageKey
        )
    }

/**
 * Unlike the other two, credits entities hold their session data directly, with no videoEntity
 * step.
 */
internal fun ServerElementEntityData.CreditsItem.toTrackingInfo() : TrackingInfo? =
    creditsItemSummary.details?.entity?.trackingSessionData?.let { trackableLocTrackingSessionData ->
        EntityTrackingInfo(
            videoId = trackableLocTrackingSessionData.videoId,
            unifiedEntityId = trackableLocTrackingSessionData.unifiedEntityId,
            requestId = trackingData.requestId ?: "",
            rank = rank,
            row = trackingData.row,
            trackId = trackingData.trackId,
            imageKey = creditsItemSummary.details.artwork?.image?.imageData?.imageKey
        )
    }

/**
 * Follows the same path as Item.toTrackingInfo but on a SummaryItem.
 */
internal fun ServerElementEntityData.SummaryItem.toSummaryTrackingInfo() : TrackingInfo? =
    itemSummary.details?.entity?.videoEntity?.trackingSessionData?.let { trackableLocTrackingSessionData ->
        EntityTrackingInfo(
            videoId = trackableLocTrackingSessionData.videoId,
            unifiedEntityId = trackableLocTrackingSessionData.unifiedEntityId,
            requestId = trackingData.requestId ?: "",
            rank = rank,
            row = trackingData.row,
            trackId = trackingData.trackId,
            imageKey = itemSummary.details.artwork?.image?.imageData?.imageKey
        )
    }
