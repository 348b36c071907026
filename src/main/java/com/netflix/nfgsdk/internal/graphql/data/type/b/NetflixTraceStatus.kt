/*
 * Serializes a StatusInput GraphQL input object to JSON and throws if asked to parse one. Its base
 * field goes through the adapter imported under the alias AppStartType, wrapped with obj(),
 * nullable() and optional() to handle braces, null and unset values.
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
import com.netflix.nfgsdk.internal.graphql.data.type.StatusInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

object NetflixTraceStatus : Adapter<StatusInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatusInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatusInput,
  ) {
    // The name is written only inside this check, so an unset base leaves no dangling key in the
    // output.
    if (value.base is Optional.Present) {
      writer.name("base")
      AppStartType.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
