/*
 * Apollo ObjectType descriptor for the GraphQL object NGPPlayerPrivacy_Settings, declared without
 * any interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ReverseDelta {

    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPPlayerPrivacy_Settings"
        )
    }
}
