/*
 * Holds the schema object type for app QoE tracking configuration, identified only by its schema
 * name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * App QoE tracking configuration.
 */
class AppQoeTrackingConfig {
    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPAppQoeTrackingConfig"
        )
    }
}
