/*
 * Writes the leaderboard operation input as JSON with a required leaderboardName string and a
 * required maxEntries integer, in that order; this type cannot be read from JSON.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation as StatefulSystemMetricsCollector

@Suppress("REDUNDANT_PROJECTION")
object CpuFrequencyMetricsCollectorInitializer1 : Adapter<StatefulSystemMetricsCollector> {

  /**
   * Reading throws IllegalStateException, because this input type is only ever written out and
   * never parsed from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatefulSystemMetricsCollector {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatefulSystemMetricsCollector) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    // IntAdapter is the non-null variant, so maxEntries is always written as a number and never as
    // null.
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
