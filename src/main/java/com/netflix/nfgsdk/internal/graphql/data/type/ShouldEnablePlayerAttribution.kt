/*
 * Declares the Apollo object type NGPPublicUserNotFoundError, which implements the interface
 * descriptor from Sysconf.interfaceType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ShouldEnablePlayerAttribution {
  companion object {
    val type: ObjectType = ObjectType(
          name = "NGPPublicUserNotFoundError",
          implements = listOf(Sysconf.interfaceType)
        )
  }
}
