/*
 * Holds the object type descriptor for NGPSocial_AcknowledgeNotificationSuccess, which declares no
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementDelayedDelivery {
  companion object {
    val type: ObjectType = ObjectType(name = "NGPSocial_AcknowledgeNotificationSuccess")
  }
}
