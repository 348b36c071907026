/*
 * Holds the Apollo ObjectType for the GraphQL object type NGPFriendship_InvitedPlayerBlockedError,
 * built from its name alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPFriendship_InvitedPlayerBlockedError {
    companion object {
        val type: ObjectType =
            ObjectType(
                name = "NGPFriendship_InvitedPlayerBlockedError"
            )
    }
}
