/*
 * Declares the Apollo union NGPPlayerOutcome, whose values may be any of its three listed member
 * types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class GameAppVersion {
  companion object {
    val type: UnionType = UnionType("NGPPlayerOutcome",
        Severed.type, AndroidWebViewPackageInfo.type(), TestAllocations.type())
  }
}
