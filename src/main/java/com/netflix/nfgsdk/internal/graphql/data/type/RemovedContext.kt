/*
 * Apollo ObjectType descriptor for the GraphQL object NGPPlayerPrivacy_SelfPlayerBlockError,
 * declared without interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RemovedContext {

    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPPlayerPrivacy_SelfPlayerBlockError"
        )
    }
}
