/*
 * Writes the variables of the previous-occurrence leaderboard query as a JSON object and refuses
 * to read them back.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery as CompositeMetricsCollectorBuilder

public object SystemMetricsLogger : Adapter<CompositeMetricsCollectorBuilder> {
  /**
   * These values are only sent with a request, so parsing them always throws.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      CompositeMetricsCollectorBuilder = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: CompositeMetricsCollectorBuilder,
  ) {
    // Keys are written in a fixed order: leaderboardName, then last, then before. last and before
    // may be null and are then written as JSON null.
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, adapters, value.leaderboardName)
    writer.name("last")
    NullableIntAdapter.toJson(writer, adapters, value.last)
    writer.name("before")
    NullableStringAdapter.toJson(writer, adapters, value.before)
  }
}
