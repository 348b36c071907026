/*
 * Defines the union NGPStat_StatValueOutcome over three members: the StatValueSuccess descriptor,
 * CurrentProfileGetError.objectType and the StatValueNotFoundError descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class AchievementReadReceipt {
  companion object {
    val type: UnionType = UnionType(
        "NGPStat_StatValueOutcome",
        AchievementNotificationSelected.type,
        CurrentProfileGetError.objectType,
        AchievementSelected.type
    )
  }
}
