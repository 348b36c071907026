/*
 * Exposes one Apollo ObjectType named NGPFriendship_SendInvitationSuccess through the companion's
 * type(), which returns the same instance on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LoggingSchema {
  companion object {
    private val sendInvitationSuccessType: ObjectType = ObjectType("NGPFriendship_SendInvitationSuccess")

    fun type(): ObjectType = sendInvitationSuccessType
  }
}
