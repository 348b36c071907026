/*
 * Holds the Apollo object type descriptor for the schema object NGPPresence_App.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementErrorBase {
  companion object {
    val type: ObjectType = ObjectType(name = "NGPPresence_App")
  }
}
