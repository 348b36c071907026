/*
 * Holds the schema union NGPSocial_AcknowledgeNotificationOutcome, whose two members come from
 * AchievementDelayedDelivery and SummarizeSocialDB.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class StatEventCompleted(

) {
  companion object {
    val outcome: UnionType = UnionType("NGPSocial_AcknowledgeNotificationOutcome",
        AchievementDelayedDelivery.type, SummarizeSocialDB.objectType)
  }
}
