/*
 * Declares the NGPAchievement_MarkAsReadOutcome union with three member types, the success type
 * and two error types, each read via its type property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPAchievementMarkAsReadOutcome {
  companion object {
    private val typeValue: UnionType = UnionType(
      "NGPAchievement_MarkAsReadOutcome",
      NGPAchievement_MarkAsReadSuccess.type,
      NGPAchievement_UnknownAchievementError.type,
      NGPAchievement_ArchivedAchievementError.type
    )

    fun type(): UnionType = typeValue
  }
}
