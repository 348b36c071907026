/*
 * Serializes a BaseOnlyInput by writing its single optional base field through BaseInputAdapter,
 * and refuses to deserialize.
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
import com.netflix.nfgsdk.internal.graphql.data.type.BaseOnlyInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter

/**
 * Writes a [BaseOnlyInput] input object; only the fields that are present are written.
 */
object InputKind : Adapter<BaseOnlyInput> {
  /**
   * Any decode of BaseOnlyInput fails with IllegalStateException, because the type is only
   * written.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BaseOnlyInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BaseOnlyInput) {
    // With base = Optional.Absent nothing is written, so the object opened by the caller comes out
    // as {}. Present(null) gives {"base": null}.
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
