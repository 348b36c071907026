/*
 * Writes a Values input object, whose only field is base, as JSON pairs in an object the caller
 * has opened; decoding always throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.Values
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as ButtonBaseAdapter

/**
 * Maps Kotlin properties to their JSON representations; input types cannot be read back
 */
object ValuesAdapter : Adapter<Values> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Values {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Values) {
    if (value.base() is Optional.Present) {
      writer.name("base")
      // base uses the BaseInputAdapter imported as ButtonBaseAdapter, not the BaseAdapter used by
      // EventListener and similar types; Absent omits the key, Present(null) writes null, and
      // obj() puts a present object in braces.
      ButtonBaseAdapter.obj().nullable().optional().toJson(writer, adapters, value.base() as Optional.Present)
    }
  }
}
