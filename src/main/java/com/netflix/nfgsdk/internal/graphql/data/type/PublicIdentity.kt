/*
 * Exposes the PublicIdentity object type as a single instance through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PublicIdentity {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "PublicIdentity"
    )

    fun type(): ObjectType = typeValue
  }
}
