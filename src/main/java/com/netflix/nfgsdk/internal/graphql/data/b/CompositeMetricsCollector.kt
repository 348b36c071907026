/*
 * Writes a LeaderboardNameInput as GraphQL variable JSON by emitting its single leaderboardName
 * string under that key; reading one back is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardNameInput

@Suppress("REDUNDANT_PROJECTION")
object CompositeMetricsCollector : Adapter<LeaderboardNameInput> {

  /**
   * Input objects only travel to the server, so any attempt to parse one from a response fails
   * with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardNameInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardNameInput) {
    writer.name("leaderboardName")
    // StringAdapter is the non-null variant, so leaderboardName is always written as a JSON
    // string.
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
  }
}
