package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError

/** The presence status enum as the presence fragment reads it; an unknown value maps to UNKNOWN__. */
object ApiErrorAdapter : Adapter<ApiError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApiError =
    ApiError.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApiError) {
    writer.value(value.rawValue)
  }
}
