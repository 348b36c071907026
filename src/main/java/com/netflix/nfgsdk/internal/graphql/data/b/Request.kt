/*
 * Writes the save-slot mutation's four variables in a fixed order. slotName and base64Data are
 * required strings, and snapShotId and crc are nullable strings. Decoding is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ProgressSaveSlotMutation as ProcFileReader

public object Request : Adapter<ProcFileReader> {
  /**
   * This is an input-only adapter, so any attempt to read the variables throws
   * IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Nothing {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ProcFileReader,
  ) {
    putMetric(writer, adapters, value)
  }

  @JvmStatic
  public fun putMetric(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ProcFileReader,
  ) {
    // The enclosing object must already be open, because only names and values are written here.
    writer.name("slotName")
    StringAdapter.toJson(writer, adapters, value.CompositeMetrics())

    writer.name("snapShotId")
    // A null snapshot id is still written, as "snapShotId": null, rather than being left out.
    NullableStringAdapter.toJson(writer, adapters, value.diff())

    writer.name("base64Data")
    StringAdapter.toJson(writer, adapters, value.getMetric())

    writer.name("crc")
    // crc follows the same rule, so a null value gives "crc": null.
    NullableStringAdapter.toJson(writer, adapters, value.putMetric())
  }
}
