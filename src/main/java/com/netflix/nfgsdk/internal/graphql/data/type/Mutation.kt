/*
 * Names the root Mutation object type once and returns that same instance from every type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "Mutation"
    )

    fun type(): ObjectType = typeValue
  }
}
