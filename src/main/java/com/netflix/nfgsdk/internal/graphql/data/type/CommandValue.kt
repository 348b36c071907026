/*
 * Exposes one shared Apollo ObjectType through type() and typeOf(), which both return the same
 * cached instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CommandValue {
  companion object {
    private val objectType = ObjectType("NGPFriendship_CurrentPlayerFriendshipLimitError")

    fun type(): ObjectType = objectType

    fun typeOf(): ObjectType = type()
  }
}
