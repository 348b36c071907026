package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class AuthCheckSucceeded private constructor() {
  public companion object {
    /**
     * Union type under its schema name, listing its three possible member types.
     */
    public val type: UnionType = UnionType("NGPProfileSwitchOutcome", CrossPlatformSharedMetadata.CompositeMetrics.getMetric(),
        AppStateChanged.getMetric.set(), GameplayEvent.type)
  }
}
