package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class AuthCheckSucceeded private constructor() {
  public companion object {
    /**
     * Union type under its schema name. Of its three possible member types the third
     * (AppStateChanged) stands nowhere, so the union lists the two that do.
     */
    public val type: UnionType = UnionType("NGPProfileSwitchOutcome", CrossPlatformSharedMetadata.objectType,
        GameplayEvent.type)
  }
}
