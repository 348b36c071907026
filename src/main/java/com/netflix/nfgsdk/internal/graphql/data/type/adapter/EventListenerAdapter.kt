/*
 * Writes an EventListener input object's only field, base, as JSON, and has no read path. An
 * Absent base writes nothing, which leaves the caller's object as {}, while Present(null) yields
 * "base":null.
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
import com.netflix.nfgsdk.internal.graphql.data.type.EventListener
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

/**
 * Maps Kotlin properties to their JSON representations; input types cannot be read back
 */
object EventListenerAdapter : Adapter<EventListener> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): EventListener {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: EventListener) {
    if (value.base() is Optional.Present) {
      writer.name("base")
      // BaseAdapter, imported as AppStartType, is wrapped by obj() for braces, nullable() for
      // null, and optional() to unwrap the Present value before its fields are written.
      AppStartType.obj().nullable().optional().toJson(writer, adapters,
          value.base() as Optional.Present)
    }
  }
}
