/*
 * Holds the Apollo ObjectType for the GraphQL object type FeatureConfigurationUnavailable, built
 * from its name alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class FeatureConfigurationUnavailable {
    companion object {
        val type: ObjectType =
            ObjectType(
                name = "FeatureConfigurationUnavailable"
            )
    }
}
