/*
 * Writes the two variables of LeaderboardOperation, "leaderboardName" and then "maxEntries", into
 * an object the caller has already opened, using Apollo's built-in String and Int adapters. The
 * reverse direction is rejected: fromJson always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation

object LeaderboardAdapter : Adapter<LeaderboardOperation> {
  @JvmStatic
  fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardOperation) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, adapters, value.leaderboardName)
    // Field order follows the statements, so leaderboardName is always emitted before maxEntries.
    writer.name("maxEntries")
    IntAdapter.toJson(writer, adapters, value.maxEntries)
  }

  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardOperation) {
    write(writer, adapters, value)
  }
}
