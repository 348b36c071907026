/*
 * Holds the schema descriptor for the object type NGPFriendship_AcceptInvitationSuccess, which
 * lists no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPFriendship_AcceptInvitationSuccess {
  companion object {
    val type: ObjectType = ObjectType(
      name = "NGPFriendship_AcceptInvitationSuccess"
    )
  }
}
