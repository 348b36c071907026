/*
 * Writes the Initialization input type to JSON and refuses to read it: fromJson always throws
 * IllegalStateException, so it cannot parse a response. toJson emits fields only, so the caller
 * must already have opened the enclosing object.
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
import com.netflix.nfgsdk.internal.graphql.data.type.Initialization
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.FriendshipStatusAsyncAdapter as NetflixAppPlatformNetflixAppPlatformImpl

public object InitializationAdapter : Adapter<Initialization> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Initialization = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Initialization,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
          // obj() puts the nested value in its own braces, nullable() writes a JSON null for a
          // null value, and optional() unwraps the Present value before either runs.
          NetflixAppPlatformNetflixAppPlatformImpl.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
