/*
 * Holds the object type descriptor for NGPStat_StatValueNotFoundError, which is a member of the
 * NGPStat_StatValueOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementSelected {
  companion object {
    val type: ObjectType = ObjectType(name = "NGPStat_StatValueNotFoundError")
  }
}
