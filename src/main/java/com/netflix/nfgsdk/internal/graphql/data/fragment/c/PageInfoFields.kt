package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

object PageInfoFields {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = 
  pageInfoFields

  /**
   * Both page flags are required, while either cursor may be null. This is one flat list, so
   * declaration order carries no constraint here.
   */
  private val pageInfoFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "hasNextPage", type = BooleanType.type.notNull()
      ).build(),
        CompiledField.Builder(
      name = "hasPreviousPage", type = BooleanType.type.notNull()
      ).build(),
        CompiledField.Builder(
      name = "startCursor", type = StringType.type
      ).build(),
        CompiledField.Builder(
      name = "endCursor", type = StringType.type
      ).build())
}
