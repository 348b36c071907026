/*
 * Holds the Apollo ObjectType for the GraphQL object type UPISetHandleSuccess, built from its name
 * alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class UPISetHandleSuccess {
    companion object {
        val type: ObjectType =
            ObjectType(
                name = "UPISetHandleSuccess"
            )
    }
}
