/*
 * Holds the Apollo object type descriptor for the schema type SSOTokenNotRenewed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementCount {
  companion object {
    val type: ObjectType = ObjectType(name = "SSOTokenNotRenewed")
  }
}
