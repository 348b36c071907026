/*
 * Write-only adapter for the Navigate input type. toJson emits an optional base field through the
 * adapter imported as AppStartType, and fromJson throws because an input type is never read from a
 * response.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.Navigate
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

public object NavigateAdapter : Adapter<Navigate> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Navigate = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Navigate,
  ) {
    // Checking for Present rather than for null keeps "unset" and "explicitly null" apart: Absent
    // omits "base", and Present(null) sends "base": null.
    if (value.base is Optional.Present) {
      writer.name("base")
          AppStartType.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
