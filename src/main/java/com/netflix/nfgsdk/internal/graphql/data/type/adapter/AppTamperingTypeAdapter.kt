/*
 * Writes the base field of an AppTamperingType into a JSON object that the caller has already
 * opened, and refuses to read the type back from JSON. An Absent base leaves no key at all, while
 * a Present null writes "base": null.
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
import com.netflix.nfgsdk.internal.graphql.data.type.AppTamperingType
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NavigationLevelAdapter as AppTamperingTypeBaseAdapter

object AppTamperingTypeAdapter : Adapter<AppTamperingType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppTamperingType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppTamperingType,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // The base value is written by NavigationLevelAdapter, imported here under an alias, and
      // obj() puts that adapter's output inside its own braces.
      AppTamperingTypeBaseAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
