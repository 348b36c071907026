/*
 * Apollo ObjectType descriptor for the GraphQL object NGPLeaderboard_Entry, declared without any
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SampleEventArgs {

    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPLeaderboard_Entry"
        )
    }
}
