/*
 * Writes the variables of the backward more-entries leaderboard query as JSON; it has the same
 * shape as SystemMetricsLogger but a different query type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as LeaderboardQuery

public object SystemMetricsLoggerDelegate : Adapter<LeaderboardQuery> {
  /**
   * Variables are never parsed from a response, so this always throws.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      LeaderboardQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: LeaderboardQuery,
  ) {
    // leaderboardName is required, while last and before are optional and are written as JSON null
    // when absent.
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, adapters, value.leaderboardName)
    writer.name("last")
    NullableIntAdapter.toJson(writer, adapters, value.last)
    writer.name("before")
    NullableStringAdapter.toJson(writer, adapters, value.before)
  }
}
