/*
 * Writes a LeaderboardPageInput as JSON with three keys in a fixed order: the required
 * leaderboardName, then the optional page size first and the cursor after. Reading this type from
 * JSON throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPageInput

@Suppress("REDUNDANT_PROJECTION")
object CpuFrequencyMetrics : Adapter<LeaderboardPageInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPageInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPageInput) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("first")
    // NullableIntAdapter writes an explicit JSON null when first is null, so the key is always
    // present; for example, first = 10 writes "first": 10.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    // The cursor after is handled the same way and is emitted as JSON null, not omitted, when it
    // is absent.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.after)
  }
}
