package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class GameArtwork(
        val artwork: Artwork?,
) : Fragment.Data {
    class Artwork(
            val name: String?,
            val value: String?,
    ) {
        override fun toString(): String =
                "diff(CompositeMetrics=$name, putMetric=$value)"

        /**
         * Equal when both name and value match, nulls included.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Artwork) return false

            if (name != other.name) return false
            if (value != other.value) return false

            return true
        }

        /**
         * Gives 31*hash(name) + hash(value), with a null counting as 0. Equal objects therefore
         * always hash the same.
         */
        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String =
            "GameArtwork(artwork=$artwork)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameArtwork) return false

        if (artwork != other.artwork) return false

        return true
    }

    override fun hashCode(): Int = artwork?.hashCode() ?: 0
}
