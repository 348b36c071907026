/*
 * Declares the Apollo object type NGP_PlatformGame, with no interfaces listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GamerProfileIdAccess {
  companion object {
    val type: ObjectType = ObjectType("NGP_PlatformGame")
  }
}
