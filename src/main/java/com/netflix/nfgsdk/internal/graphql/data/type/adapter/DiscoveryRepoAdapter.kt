/*
 * Writes a DiscoveryRepo's fields as name/value pairs into a JSON object the caller has already
 * opened, and refuses to read one back. pageCapabilities goes through InitializationAdapter,
 * imported as PageCapabilitiesAdapter, and only when Present, while path is written on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.DiscoveryRepo
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InitializationAdapter as PageCapabilitiesAdapter

/**
 * Maps Kotlin properties to their JSON representations; input types cannot be read back
 */
object DiscoveryRepoAdapter : Adapter<DiscoveryRepo> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): DiscoveryRepo {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: DiscoveryRepo) {
    if (value.pageCapabilities() is Optional.Present) {
      writer.name("pageCapabilities")
      // For Present(null) the nullable() layer writes null; otherwise obj() puts the nested fields
      // in braces.
      PageCapabilitiesAdapter.obj().nullable().optional().toJson(writer, adapters,
          value.pageCapabilities() as Optional.Present)
    }
    writer.name("path")
    // path has no optional or nullable wrapper, so it always appears last, for example
    // {"pageCapabilities":{...},"path":"x"}, or just {"path":"x"} when pageCapabilities is Absent.
    StringAdapter.toJson(writer, adapters, value.path())
  }
}
