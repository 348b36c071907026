/*
 * Describes, as Apollo compiled selections, the four pagination fields picked from a page-info
 * object: two required booleans and two nullable cursor strings.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object PageInfoFields {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = 
  pageInfoFields

  /**
   * The notNull on both booleans means a response must carry them, while either cursor may be
   * absent or null.
   */
  private val pageInfoFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "hasNextPage", type = GraphQLBoolean.type.notNull()
      ).build(),
        CompiledField.Builder(
      name = "hasPreviousPage", type = GraphQLBoolean.type.notNull()
      ).build(),
        CompiledField.Builder(
      name = "startCursor", type = GraphQLString.type
      ).build(),
        CompiledField.Builder(
      name = "endCursor", type = GraphQLString.type
      ).build())
}
