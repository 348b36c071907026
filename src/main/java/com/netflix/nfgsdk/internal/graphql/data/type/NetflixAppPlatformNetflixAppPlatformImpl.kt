/*
 * Declares the schema metadata for the object type NGPAchievement_Unlocked, with no implemented
 * interfaces listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixAppPlatformNetflixAppPlatformImpl {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPAchievement_Unlocked"
    )
  }
}
