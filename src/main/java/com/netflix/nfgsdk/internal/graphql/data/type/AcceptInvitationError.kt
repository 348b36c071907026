/*
 * Holds the schema object type for an accept-invitation failure, which the accept-invitation
 * outcome union lists as a member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An error during acceptInvitation execution.
 */
class AcceptInvitationError {
    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPFriendship_AcceptInvitationError"
        )
    }
}
