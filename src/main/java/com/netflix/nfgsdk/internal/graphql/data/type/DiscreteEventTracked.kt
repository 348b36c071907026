/*
 * Holds the Apollo ObjectType for NGPPlayer_HandleSuggestionsPoolExhaustedError, built once in the
 * companion and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DiscreteEventTracked {
    companion object {
        private val type: ObjectType =
            ObjectType("NGPPlayer_HandleSuggestionsPoolExhaustedError")

        fun type(): ObjectType = type
    }
}
