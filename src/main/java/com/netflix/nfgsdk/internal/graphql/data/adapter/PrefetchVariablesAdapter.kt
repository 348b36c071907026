/*
 * Writes the single prefetch flag of PrefetchOperation as a request variable; fromJson throws
 * IllegalStateException because this adapter serves only the writing side.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation as PrefetchOperation

internal object PrefetchVariablesAdapter : Adapter<PrefetchOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrefetchOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrefetchOperation
  ) {
    // prefetch is written as a JSON boolean under that exact name, inside the variables object the
    // caller has opened.
    writer.name("prefetch")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.prefetch)
  }
}
