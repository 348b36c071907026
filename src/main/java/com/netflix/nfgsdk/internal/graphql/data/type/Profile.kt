/*
 * Exposes the Apollo ObjectType Profile, which implements GameTermination.type, only through the
 * type property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Profile {
  companion object {
    val type: ObjectType = ObjectType("Profile", implements = listOf(GameTermination.type))
  }
}
