/*
 * Holds the Apollo ObjectType named NGPFriendship_InvitationNotFoundError, created once with no
 * implemented types and returned by both accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object InvitationNotFoundErrorType {
  private val type = ObjectType(name = "NGPFriendship_InvitationNotFoundError")

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = InvitationNotFoundErrorType.type()
  }
}
