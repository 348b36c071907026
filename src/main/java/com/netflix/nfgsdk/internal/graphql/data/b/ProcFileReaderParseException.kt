/*
 * Serializes the variables of the readCoreStats operation as a single "input" field. The value
 * comes from value.set() and is written through skipSpaces wrapped in obj(). Reading is not
 * supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.readCoreStats
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.skipSpaces

public object ProcFileReaderParseException : Adapter<readCoreStats> {
  /**
   * Variables are only ever written, so any attempt to read them throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Nothing {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: readCoreStats,
  ) {
    set(writer, adapters, value)
  }

  @JvmStatic
  public fun set(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: readCoreStats,
  ) {
    // Only the name and value are written here, so the surrounding object must already be open.
    writer.name("input")
    skipSpaces.obj().toJson(writer, adapters, value.set())
  }
}
