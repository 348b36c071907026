/*
 * Declares the Apollo object type NGPProgress_SizeLimitExceededError. It implements
 * Sysconf.interfaceType and is listed as a member of GameplayStart's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GameplayStop {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_SizeLimitExceededError", implements =
        listOf(Sysconf.interfaceType))
  }
}
