package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DiscreteEvent {
    companion object getMetric {
        /**
         * Object type with no interfaces; the string must equal the schema type name.
         */
        private val type: ObjectType = ObjectType("NGPPlayer_GuestPlayerNotFound")

        fun set(): ObjectType = type
    }
}
