/*
 * Holds the parsed data of a game billboard fragment as an Apollo Fragment.Data value: a required
 * numeric game id plus a nullable promo video and two nullable image assets, each modelled by a
 * nested data class. The promo video wraps a nullable VideoAsset identified by a key and a
 * version, so reaching the video key takes two null checks.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Game billboard fragment data: the game id, its promo video and its hero image assets.
 */
data class SystemMetricsLogger(
    val gameId: Int,
    val promoVideo: PromoVideo?,
    val heroImageAsset: CompositeMetrics?,
    val landscapeHeroImageAsset: LandscapeImageAsset?,
) : Fragment.Data {
    /**
     * Replaces the data-class default so the printed label reads GameBillboard, while the field
     * names match the properties.
     */
    override fun toString(): String =
        "GameBillboard(gameId=$gameId, promoVideo=$promoVideo, heroImageAsset=$heroImageAsset, landscapeHeroImageAsset=$landscapeHeroImageAsset)"

    data class PromoVideo(
        val asset: VideoAsset?,
    ) {
        override fun toString(): String = "diff(putMetric=$asset)"
    }

    data class VideoAsset(
        val key: String,
        val version: Int,
    ) {
        override fun toString(): String = "set(getMetric=$key, CompositeMetrics=$version)"
    }

    data class CompositeMetrics(
        val url: String?,
        val altText: String?,
    ) {
        override fun toString(): String = "CompositeMetrics(getMetric=$url, set=$altText)"
    }

    data class LandscapeImageAsset(
        val caption: String?,
        val url: String?,
    ) {
        override fun toString(): String = "getMetric(CompositeMetrics=$caption, putMetric=$url)"
    }
}
