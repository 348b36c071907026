/*
 * Serializes an ErrorType for a request by writing its optional base through the adapter imported
 * as AppStartType, and rejects any attempt to read the type from response JSON.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.`data`.type.ErrorType
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

public object ErrorTypeAdapter : Adapter<ErrorType> {
  /**
   * Fails with IllegalStateException every time, so only toJson is meaningful here.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ErrorType = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ErrorType,
  ) {
    val optional0 = value.base
    // Skipping the name when base is Absent keeps the key out of the request entirely instead of
    // sending null.
    if (optional0 is Optional.Present) {
      writer.name("base")
      AppStartType.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, optional0)
    }
  }
}
