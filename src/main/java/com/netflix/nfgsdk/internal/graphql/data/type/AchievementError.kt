/*
 * Holds the Apollo object type descriptor for the schema object NGPSocial_Evidence.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementError {
  companion object {
    val type: ObjectType = ObjectType(name = "NGPSocial_Evidence")
  }
}
