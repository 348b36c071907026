/*
 * Declares the Apollo object type NGPProgress_ValidationError, which implements the interface
 * descriptor from Sysconf.interfaceType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialActionSelected {
  companion object {
    val type: ObjectType = ObjectType(
          name = "NGPProgress_ValidationError",
          implements = listOf(Sysconf.interfaceType)
        )
  }
}
