/*
 * Holds the Apollo ObjectType for PinotHorizontalArtworkWithPlaybackEntityTreatment, declared as
 * implementing the interface from ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ErrorCodes {
    companion object {
        private val type: ObjectType = ObjectType("PinotHorizontalArtworkWithPlaybackEntityTreatment",
            implements = listOf(ProfileResult.type()))

        fun type(): ObjectType = type
    }
}
