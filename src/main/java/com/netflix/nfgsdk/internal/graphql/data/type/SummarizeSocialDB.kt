/*
 * Describes the schema object type NGPSocial_AcknowledgeNotificationError, which implements
 * AchievementEventEnd.type and is a member of the union in StatEventCompleted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SummarizeSocialDB(

) {
  companion object {
    val objectType: ObjectType = ObjectType("NGPSocial_AcknowledgeNotificationError",
        implements = listOf(AchievementEventEnd.type))
  }
}
