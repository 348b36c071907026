/*
 * Describes the schema object ProfileIcon as implementing the interface held in
 * GameTermination.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Achievement {
  companion object {
    val type: ObjectType = ObjectType(name = "ProfileIcon", implements =
        listOf(GameTermination.type))
  }
}
