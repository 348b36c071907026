/*
 * Serializes an AppStartBaseInput, whose only field, base, is written as a nested object when
 * present, and rejects any attempt to read one back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.AppStartBaseInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

/**
 * Writes an [AppStartBaseInput] input object; only the fields that are present are written.
 */
object HistogramBucket : Adapter<AppStartBaseInput> {
  /**
   * Throws every time, because this input type has no decoding path.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppStartBaseInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppStartBaseInput) {
    // Optional.Absent writes nothing, so the enclosing object stays empty, while Present(null)
    // writes "base": null.
    if (value.base is Optional.Present) {
      writer.name("base")
      // Unlike the BaseInputAdapter-based writers in this package, base goes through AppStartType
      // here, so its nested shape follows that adapter.
      AppStartType.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
