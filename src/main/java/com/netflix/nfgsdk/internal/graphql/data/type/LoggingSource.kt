/*
 * Exposes one Apollo ObjectType named NGPFriendship_RemoveFriendSuccess through the companion's
 * type(), which returns the same shared instance on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LoggingSource {
  companion object {
    private val removeFriendSuccessType: ObjectType = ObjectType("NGPFriendship_RemoveFriendSuccess")

    fun type(): ObjectType = removeFriendSuccessType
  }
}
