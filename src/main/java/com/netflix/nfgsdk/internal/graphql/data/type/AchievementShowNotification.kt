/*
 * Holds the Apollo interface type descriptor for the schema interface
 * NGPSocial_NotificationAwareNode.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AchievementShowNotification {
  companion object {
    val type: InterfaceType = InterfaceType(name = "NGPSocial_NotificationAwareNode")
  }
}
