/*
 * Writes the senderId of a PlatformLocalLogger as request JSON and refuses to parse the type back.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.`data`.type.PlatformLocalLogger

public object SenderInputAdapter : Adapter<PlatformLocalLogger> {
  /**
   * Always throws IllegalStateException via error().
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlatformLocalLogger = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlatformLocalLogger,
  ) {
    // senderId is not Optional, so the key is written on every call. No braces are opened here,
    // which leaves the enclosing object to the caller.
    writer.name("senderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.senderId)
  }
}
