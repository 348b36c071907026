/*
 * Serializes a WebViewGameplayEvent into request JSON by writing up to three fields in fixed
 * order: base, capabilitiesByButton and maxTotalButtons. Each field is written only when its
 * Optional is Present. The first two are objects and go through obj()-wrapped adapters, and the
 * third is a nullable integer. Parsing is refused.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.`data`.type.WebViewGameplayEvent
import com.netflix.nfgsdk.internal.graphql.data.type.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as ButtonBaseInputAdapter

public object WebViewGameplayEventAdapter : Adapter<WebViewGameplayEvent> {
  /**
   * error() throws IllegalStateException on every call.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WebViewGameplayEvent = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WebViewGameplayEvent,
  ) {
    val optional0 = value.base
    if (optional0 is Optional.Present) {
      writer.name("base")
      ButtonBaseInputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, optional0)
    }
    val optional1 = value.capabilitiesByButton
    if (optional1 is Optional.Present) {
      writer.name("capabilitiesByButton")
      // ExtLogger's adapter is wrapped the same way as base, so a null object becomes JSON null.
      ExtLogger.obj().nullable().optional().toJson(writer,
          customScalarAdapters, optional1)
    }
    val optional2 = value.maxTotalButtons
    if (optional2 is Optional.Present) {
      writer.name("maxTotalButtons")
      // NullableIntAdapter already handles null, so only optional() is needed to unwrap the
      // Present holder. There is no obj() wrapper because the value is a scalar.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, optional2)
    }
  }
}
