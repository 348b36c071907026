/*
 * Holds the Apollo ObjectType for the NGPFriendship_DuplicateInvitationError GraphQL object,
 * exposed through the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPFriendship_DuplicateInvitationError {
  companion object {
    val type: ObjectType = ObjectType("NGPFriendship_DuplicateInvitationError")
  }
}
