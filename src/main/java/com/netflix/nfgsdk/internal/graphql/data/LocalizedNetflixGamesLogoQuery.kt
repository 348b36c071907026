/*
 * Declares a GraphQL query with no variables that fetches a list of global assets, each holding
 * optional artwork with an optional URL. Responses go through
 * GlobalAssetsAdapters.GlobalAssetsAdapter into Data, and rootField() takes its selections from
 * GlobalAssetsQuery.selections(). Every level is nullable: the list, each entry, its artwork and
 * the url, so readers must null-check at each step.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GlobalAssetsAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.GlobalAssetsQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

class LocalizedNetflixGamesLogoQuery : Query<LocalizedNetflixGamesLogoQuery.Data> {
  override fun adapter(): Adapter<Data> = GlobalAssetsAdapters.GlobalAssetsAdapter.obj()

  /**
   * Throws IllegalStateException, leaving id() and name() as the only way to identify this query.
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = "807e37d0-581c-40e9-b817-e12c435ac84b"

  override fun name(): String = "LocalizedNetflixGamesLogo"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQuery.type
  ).selections(selections = GlobalAssetsQuery.selections()).build()

  data class Artwork(
    val url: String?
  )

  data class Data(
    val globalAssets: List<GlobalAsset?>?
  ) : Query.Data

  data class GlobalAsset(
    val artwork: Artwork?
  )

  companion object
}
