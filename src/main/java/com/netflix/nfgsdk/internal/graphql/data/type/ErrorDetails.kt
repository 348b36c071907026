/*
 * Holds the Apollo UnionType NGPFriendship_RemoveFriendOutcome, whose members are the object types
 * from LoggingSource, NGPFriendship_FriendshipNotFoundError and Exclusive.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class ErrorDetails {
    companion object {
        private val type: UnionType = UnionType("NGPFriendship_RemoveFriendOutcome",
            LoggingSource.type(),
            NGPFriendship_FriendshipNotFoundError.type,
            Exclusive.type())

        fun type(): UnionType = type
    }
}
