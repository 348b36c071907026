package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The schema's root query type: the operation classes root their selections at its "data" field.
 */
class Query {
  companion object {
    val type: ObjectType = ObjectType(
      name = "Query"
    )

    fun type(): ObjectType = type
  }
}
