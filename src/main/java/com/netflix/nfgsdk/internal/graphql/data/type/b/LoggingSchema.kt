/*
 * Serializes a BackgroundKindsInput: an optional base object written by AppStartType, and an
 * optional list written item by item by RequestResourceLocationType. Deserialization is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.BackgroundKindsInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PreferredLanguageResetEndAdapter as RequestResourceLocationType

/**
 * Writes a [BackgroundKindsInput] input object; only the fields that are present are written.
 */
object LoggingSchema : Adapter<BackgroundKindsInput> {
  /**
   * Always throws, because reading this input type is an error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackgroundKindsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackgroundKindsInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Present(null) writes "base": null. A present value is braced by obj() and filled in by
      // AppStartType.
      AppStartType.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.canHandleBackgroundKinds is Optional.Present) {
      writer.name("canHandleBackgroundKinds")
      // nullable() covers the whole list, not its items. Present(null) writes null, and
      // Present(listOf(a, b)) writes [a, b], each item written by RequestResourceLocationType with
      // no obj() around it.
      RequestResourceLocationType.list().nullable().optional().toJson(writer, customScalarAdapters, value.canHandleBackgroundKinds)
    }
  }
}
