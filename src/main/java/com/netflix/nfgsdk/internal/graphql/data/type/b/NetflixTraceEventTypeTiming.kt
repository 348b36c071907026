/*
 * Turns a NavigationLevelCollector GraphQL input object into JSON for outgoing operations and has
 * no read path. toJson writes at most one field, base, and emits no braces of its own, so it must
 * be driven through obj() or a writer that has already begun the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelCollector
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter

object NetflixTraceEventTypeTiming : Adapter<NavigationLevelCollector> {
  /**
   * Parsing this type always throws IllegalStateException, since input objects only go from client
   * to server.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NavigationLevelCollector = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NavigationLevelCollector,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
