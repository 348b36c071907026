/*
 * Declares the Apollo object type NGPPublicUserLookupError, which implements the interface
 * descriptor from Sysconf.interfaceType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialBlockStatusUpdated {
  companion object {
    val type: ObjectType = ObjectType(
          name = "NGPPublicUserLookupError",
          implements = listOf(Sysconf.interfaceType)
        )
  }
}
