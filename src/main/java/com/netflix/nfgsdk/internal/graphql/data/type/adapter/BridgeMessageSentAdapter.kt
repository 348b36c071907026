/*
 * Serializes a BridgeMessageSent into request JSON through the same two fields and nested adapters
 * that BaseCapabilitiesInputAdapter uses, writing base and then capabilitiesByButton. Any field
 * whose Optional is Absent is skipped, and parsing is not supported.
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
import com.netflix.nfgsdk.internal.graphql.`data`.type.BridgeMessageSent
import com.netflix.nfgsdk.internal.graphql.data.type.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as ButtonBaseInputAdapter

public object BridgeMessageSentAdapter : Adapter<BridgeMessageSent> {
  /**
   * error() makes any attempt to decode this type from a response fail with IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BridgeMessageSent = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BridgeMessageSent,
  ) {
    val optional0 = value.base
    if (optional0 is Optional.Present) {
      writer.name("base")
      // obj() wraps the nested object in braces, nullable() turns a null payload into JSON null,
      // and optional() unwraps the Present holder before delegating.
      ButtonBaseInputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, optional0)
    }
    val optional1 = value.capabilitiesByButton
    if (optional1 is Optional.Present) {
      writer.name("capabilitiesByButton")
      ExtLogger.obj().nullable().optional().toJson(writer,
          customScalarAdapters, optional1)
    }
  }
}
