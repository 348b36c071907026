/*
 * Defines the Apollo union NGPFriendship_RejectInvitationOutcome over three member types; type()
 * returns the single stored descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

object JsonSerializer {
    val metric: UnionType = UnionType("NGPFriendship_RejectInvitationOutcome", InputKind.type, InvitationNotFoundErrorType.type(), DataAccessEvent.objectType)

    fun type(): UnionType {
        return metric
    }
}
