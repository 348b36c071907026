package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * GatewayRequestDetails provides detailed information of a Gateway request
 */
class GatewayRequestDetails {
    companion object {
        /**
         * This is a plain object type with no interfaces, and its name must match the schema.
         */
        val type: ObjectType = ObjectType(
            name = "GatewayRequestDetails"
        )
    }
}
