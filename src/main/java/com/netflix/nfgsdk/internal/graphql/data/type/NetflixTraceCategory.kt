/*
 * Declares the GraphQL union NGPFriendship_SendInvitationOutcome together with its eight possible
 * member object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NetflixTraceCategory {
  companion object {
    /**
     * The members are passed as varargs after the name, and this list sets which concrete types a
     * value of this union may have. The last member is NGPFriendship_SendInvitationError, which is
     * declared in NetflixTraceEventTypeDataAccess.
     */
    val type: UnionType = UnionType(
        name = "NGPFriendship_SendInvitationOutcome",
        LoggingSchema.type(), NGPFriendshipAssociatedPlayerFriendshipLimitError.type(), PlatformPlatformImpl.type, NGPFriendship_DuplicateInvitationError.type,
        NGPFriendship_InvitedPlayerBlockedError.type, CommandValue.type(), AndroidWebViewPackageInfo.type(), NetflixTraceEventTypeDataAccess.type
    )
  }
}
