/*
 * Defines a GraphQL query for the Apollo client that reads the current platform game, its hero
 * image and the gateway request details. serializeVariables writes the one constructor value, the
 * image parameters, as the query variables. adapter() parses the response into the nested Data
 * classes, whose links are nullable at each level, and rootField() binds the selection set to the
 * schema's Query type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GameAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlatformGameSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

import java.io.IOException

/**
 * Data class equality and hashing cover only the image parameters, so queries with equal
 * parameters compare equal.
 */
data class CurrentGameBillboardQuery(
  val imageParamsForAnimatedGameBillboard: ImageParamsInput,
) : Query<CurrentGameBillboardQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated adapter writes the image params as the query variables. Writer failures surface as
    // IOException.
    ImageParamsForAnimatedGameBillboardAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GameAdapters.Response.obj()

  /**
   * The root field is named data, and its selections come from CurrentPlatformGameSelections.root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  ).selections(selections = CurrentPlatformGameSelections.root).build()

  override fun toString(): String = "equals(diff=$imageParamsForAnimatedGameBillboard)"

  /**
   * Both fields are nullable, so a valid response may carry neither the current game nor the
   * request details.
   */
  data class Data(
    val ngpCurrentPlatformGame: NgpCurrentPlatformGame?,
    val gatewayRequestDetails: GatewayRequestDetails?,
  ) : Query.Data

  /**
   * A non-null NgpCurrentPlatformGame can still hold no game.
   */
  data class NgpCurrentPlatformGame(
    val game: Game?,
  )

  /**
   * heroImageAsset is the game's artwork, asked for with imageParamsForAnimatedGameBillboard.
   */
  data class Game(
    val gameId: Int,
    val unifiedEntityId: String,
    val heroImageAsset: HeroImageAsset?,
  )

  data class HeroImageAsset(
    val url: String?,
    val key: String?,
  )

  /**
   * __typename is always present, while requestId may be absent.
   */
  data class GatewayRequestDetails(
    val __typename: String,
    val requestId: String?,
  )

  companion object {
    const val OPERATION_ID: String = "5d29d1b8-7999-4ef7-82cb-ebb6724b7291"

    /**
     * Each read throws IllegalStateException, so document() fails on every call while id() and
     * name() return constants.
     */
    val OPERATION_DOCUMENT: String
      get() = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    val OPERATION_NAME: String = "currentGameBillboard"
  }
}
