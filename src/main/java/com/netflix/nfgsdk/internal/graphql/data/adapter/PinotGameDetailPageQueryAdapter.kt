/*
 * Serializes the variables of PinotGameDetailPageQuery as JSON fields. The gameId integer is
 * written first, followed by four image-parameter inputs, each written as its own nested object
 * through ImageParamsInputAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ImageParamsInputAdapter

/**
 * Writes the variables of [PinotGameDetailPageQuery]; it is never read back.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object PinotGameDetailPageQueryAdapter : Adapter<PinotGameDetailPageQuery> {
  /**
   * Throws IllegalStateException on every call, whatever the reader contains.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PinotGameDetailPageQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinotGameDetailPageQuery
  ): Unit = write(writer, customScalarAdapters, value)

  /**
   * Only names and values are emitted, so the caller opens and closes the surrounding object. The
   * fields come out in the order written here, starting with gameId.
   */
  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinotGameDetailPageQuery
  ) {
    writer.name("gameId")
    IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
    writer.name("imageParamsForGamesIcon")
    // obj() wraps each image-parameter value in its own object, so each of the four variables
    // becomes a nested JSON object.
    ImageParamsInputAdapter.obj().toJson(writer, customScalarAdapters,
        value.imageParamsForGamesIcon)
    writer.name("imageParamsForGamesBillboardBackground")
    ImageParamsInputAdapter.obj().toJson(writer, customScalarAdapters,
        value.imageParamsForGamesBillboardBackground)
    writer.name("imageParamsForLandscapeGamesBillboardBackground")
    ImageParamsInputAdapter.obj().toJson(writer, customScalarAdapters,
        value.imageParamsForLandscapeGamesBillboardBackground)
    writer.name("imageParamsForGamesTrailerStillImage")
    ImageParamsInputAdapter.obj().toJson(writer, customScalarAdapters,
        value.imageParamsForGamesTrailerStillImage)
  }
}
