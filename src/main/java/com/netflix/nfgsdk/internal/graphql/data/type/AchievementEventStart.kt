/*
 * Holds the Apollo interface type descriptor for the schema interface NGPSocial_Node.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AchievementEventStart {
  companion object {
    val type: InterfaceType = InterfaceType(name = "NGPSocial_Node")
  }
}
