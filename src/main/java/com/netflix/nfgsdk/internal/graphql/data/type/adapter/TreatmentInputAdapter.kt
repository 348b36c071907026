package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.Session
import com.netflix.nfgsdk.internal.graphql.data.type.b.ExtLogger

/**
 * Writes a treatment's capabilities input the way the generated treatment adapters do: its base,
 * through the adapter of its kind of base, then, for the treatments that show buttons, their
 * capabilities (capabilitiesByButton, through ExtLogger), then any field of its own ([more]).
 * Absent fields are left out; Present(null) is written as null. Input objects are only sent, so
 * reading one fails.
 */
open class TreatmentInputAdapter<T, B : Any>(
  private val baseAdapter: Adapter<B>,
  private val base: (T) -> Optional<B?>,
  private val capabilitiesByButton: ((T) -> Optional<Session?>)? = null,
  private val more: (JsonWriter, CustomScalarAdapters, T) -> Unit = { _, _, _ -> },
) : Adapter<T> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
    val base = base(value)
    if (base is Optional.Present) {
      writer.name("base")
      baseAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, base)
    }
    val buttons = capabilitiesByButton?.invoke(value)
    if (buttons is Optional.Present) {
      writer.name("capabilitiesByButton")
      ExtLogger.obj().nullable().optional().toJson(writer, customScalarAdapters, buttons)
    }
    more(writer, customScalarAdapters, value)
  }
}
