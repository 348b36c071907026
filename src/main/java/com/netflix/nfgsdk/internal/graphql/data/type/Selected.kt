/*
 * Apollo ObjectType descriptor for the GraphQL object NGPPlayer_SuggestHandleThottledError,
 * declared without interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Selected {

    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPPlayer_SuggestHandleThottledError"
        )
    }
}
