/*
 * Holds a nullable artwork, itself holding a nullable key and url, as data for an Apollo GraphQL
 * fragment. Both classes compare and hash by field value, so two instances built from the same
 * response values are equal and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class ArtworkFragment(
        val artwork: Artwork?,
) : Fragment.Data {
    class Artwork(
            val key: String?,
            val url: String?,
    ) {
        override fun toString(): String =
                "diff(CompositeMetrics=$key, putMetric=$url)"

        /**
         * Equal when both key and url match, nulls included.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Artwork) return false

            if (key != other.key) return false
            if (url != other.url) return false

            return true
        }

        /**
         * Gives 31*hash(key) + hash(url), with a null counting as 0. Equal objects therefore
         * always hash the same.
         */
        override fun hashCode(): Int {
            var result = key?.hashCode() ?: 0
            result = 31 * result + (url?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String =
            "GameArtwork(artwork=$artwork)"

    /**
     * Two fragments are equal when their artwork values are equal by Artwork.equals, which also
     * covers both being null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtworkFragment) return false

        if (artwork != other.artwork) return false

        return true
    }

    /**
     * Uses the artwork's own hash, or 0 when artwork is null, which keeps hashing consistent with
     * equals.
     */
    override fun hashCode(): Int = artwork?.hashCode() ?: 0
}
