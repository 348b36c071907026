/*
 * Holds the Apollo ObjectType for the GraphQL object type NGPLeaderboard_VersionNotFoundError,
 * built from its name alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPLeaderboard_VersionNotFoundError {
    companion object {
        val type: ObjectType =
            ObjectType(
                name = "NGPLeaderboard_VersionNotFoundError"
            )
    }
}
