/*
 * Holds the Apollo ObjectType for the GraphQL object type
 * NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError, built from its name alone, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError {
    companion object {
        val type: ObjectType =
            ObjectType(
                name = "NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError"
            )
    }
}
