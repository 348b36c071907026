/*
 * Converts RawValueType to and from a JSON string using its rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.`data`.type.RawValueType

public object RawValueTypeAdapter : Adapter<RawValueType> {
  /**
   * A JSON null fails at !! with NullPointerException; any other string is resolved by
   * safeValueOf.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RawValueType = RawValueType.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RawValueType,
  ) {
    // Writes rawValue, which is the same form that safeValueOf receives on read.
    writer.value(value.rawValue)
  }
}
