/*
 * Apollo ObjectType descriptor for the GraphQL object NGPLeaderboard_NonRecurringError, declared
 * without interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SampleEvent {

    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPLeaderboard_NonRecurringError"
        )
    }
}
