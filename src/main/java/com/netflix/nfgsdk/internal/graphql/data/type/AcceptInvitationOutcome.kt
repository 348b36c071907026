/*
 * Defines the accept-invitation outcome union from its schema name and five member types, each
 * read from that member's own companion type value when this companion first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/**
 * Output of the acceptInvitation mutation.
 */
class AcceptInvitationOutcome {
    companion object {
        val type: UnionType = UnionType(
            "NGPFriendship_AcceptInvitationOutcome",
            NGPFriendship_AcceptInvitationSuccess.type,
            NGPFriendshipAssociatedPlayerFriendshipLimitError.type(),
            CommandValue.type(),
            InvitationNotFoundErrorType.type(),
            AcceptInvitationError.type
        )
    }
}
