/*
 * Defines the Apollo union UPIHandleConfigurationOutcome over two member types read from their
 * type properties; type() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

object LeaderboardsApi {
    val metric: UnionType = UnionType("UPIHandleConfigurationOutcome", TopLeaderboardEntriesType.type, FeatureConfigurationUnavailable.type)

    fun type(): UnionType {
        return metric
    }
}
