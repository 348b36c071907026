/*
 * Declares the Apollo object type NGPFriendship_RejectInvitationSuccess, with no listed
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class InputKind {
  companion object {
    val type: ObjectType = ObjectType("NGPFriendship_RejectInvitationSuccess")
  }
}
