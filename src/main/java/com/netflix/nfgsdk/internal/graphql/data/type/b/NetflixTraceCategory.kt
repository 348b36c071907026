/*
 * Writes a CategoryInput GraphQL input object as JSON for outgoing requests; fromJson throws,
 * because this input type is not expected in a response. Only the field pairs are written, so the
 * enclosing braces come from the caller, such as an obj() wrapper.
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
import com.netflix.nfgsdk.internal.graphql.data.type.CategoryInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter

object NetflixTraceCategory : Adapter<CategoryInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CategoryInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CategoryInput,
  ) {
    // Checking Present before writing the name keeps an unset base out of the JSON entirely, while
    // a Present null still writes an explicit null.
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
