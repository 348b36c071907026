/*
 * Writes the variables of CurrentGameBillboardQuery (imported here as AnimatedGameBillboardQuery)
 * to JSON. toJson emits the single field imageParamsForAnimatedGameBillboard and hands its value
 * to ImageParamsInputAdapter, wrapped by obj() so it is written as a nested JSON object. fromJson
 * refuses to run.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery as AnimatedGameBillboardQuery
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ImageParamsInputAdapter

object ImageParamsForAnimatedGameBillboardAdapter : Adapter<AnimatedGameBillboardQuery> {
  // Variables are only ever written, never read back.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AnimatedGameBillboardQuery {
    // Throws on every call, so this adapter can only serialize.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnimatedGameBillboardQuery
  ) {
    writer.name("imageParamsForAnimatedGameBillboard")
    ImageParamsInputAdapter.obj().toJson(writer, customScalarAdapters,
        value.imageParamsForAnimatedGameBillboard)
  }
}
