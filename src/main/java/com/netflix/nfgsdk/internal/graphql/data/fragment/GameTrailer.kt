/*
 * Holds parsed GraphQL fragment data for a game's trailer as nested immutable data classes: a game
 * id, an optional recommended trailer, and that trailer's title, duration, optional artwork and
 * optional preview. Each nested class overrides toString with labels that differ from its property
 * names.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class GameTrailer(
    val gameId: Int,
    val recommendedTrailer: RecommendedTrailer?
) : Fragment.Data {
    data class RecommendedTrailer(
        val trailer: Trailer?,
    ) {
        override fun toString(): String = "CompositeMetrics(diff=$trailer)"
    }

    data class Trailer(
        val title: String,
        val duration: Int,
        val artwork: Artwork?,
        val preview: Preview?,
    ) {
        override fun toString(): String =
            "set(diff=$title, getMetric=$duration, set=$artwork, putMetric=$preview)"
    }

    data class Artwork(
        val url: String?,
        val alt: String?
    ) {
        override fun toString(): String = "diff(diff=$url, CompositeMetrics=$alt)"
    }

    data class Preview(
        val value: Int?,
    ) {
        override fun toString(): String = "putMetric(set=$value)"
    }
}
