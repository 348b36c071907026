/*
 * Holds the Apollo ObjectType for NGPProgress_SlotLimitExceededError, which implements
 * Sysconf.interfaceType; type() and metric both return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerStateEvent {
  companion object {
    private val objectType: ObjectType = ObjectType(name = "NGPProgress_SlotLimitExceededError",
        implements = listOf(Sysconf.interfaceType))

    fun type(): ObjectType = objectType

    val metric: ObjectType
      get() = type()
  }
}
