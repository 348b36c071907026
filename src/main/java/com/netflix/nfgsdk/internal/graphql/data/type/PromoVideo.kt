package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Data on the promo video.
 */
class PromoVideo {
    companion object {
        /**
         * The schema and Kotlin names coincide here, but the string still drives type matching.
         */
        val type: ObjectType = ObjectType(
            name = "PromoVideo"
        )
    }
}
