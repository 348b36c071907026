/*
 * Defines the union SSOTokenRenewalOutcome, whose members are FetchDirection.type() and the
 * SSOTokenNotRenewed object from AchievementCount.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class AchievementEntry {
  companion object {
    val type: UnionType = UnionType(
        "SSOTokenRenewalOutcome",
        FetchDirection.type(),
        AchievementCount.type
    )
  }
}
