/*
 * Holds the Apollo interface type descriptor for the schema interface PromotableVideo.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AchievementsApi {
  companion object {
    val type: InterfaceType = InterfaceType(name = "PromotableVideo")
  }
}
