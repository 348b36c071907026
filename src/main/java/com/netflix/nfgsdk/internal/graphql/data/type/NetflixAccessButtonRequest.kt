/*
 * Declares the schema metadata for the GraphQL object type PageInfo, which lists no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixAccessButtonRequest {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PageInfo"
    )
  }
}
