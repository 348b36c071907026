/*
 * Maps the Data enum to and from a bare JSON string with no field name, so callers must supply the
 * key.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.`data`.type.Data

public object DataAdapter : Adapter<Data> {
  /**
   * Reads a string and resolves it with Data.fromValue; a JSON null fails at !! with
   * NullPointerException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Data = Data.fromValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.value(value.value)
  }
}
