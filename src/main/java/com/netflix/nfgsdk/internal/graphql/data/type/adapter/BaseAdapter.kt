package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.RunType

/**
 * Writes [RunType], the base that every section treatment's capabilities input carries: the entity
 * treatments it can show (presentation) and a number. The treatments name it AppStartType as well.
 */
object BaseAdapter : Adapter<RunType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RunType =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RunType) {
    // Each field is written only when Present, in declaration order.
    if (value.presentation is Optional.Present) {
      writer.name("presentation")
      PresentationAdapter.obj().optional().toJson(writer, customScalarAdapters, value.presentation)
    }
    if (value.number is Optional.Present) {
      writer.name("number")
      IntAdapter.optional().toJson(writer, customScalarAdapters, value.number)
    }
  }
}
