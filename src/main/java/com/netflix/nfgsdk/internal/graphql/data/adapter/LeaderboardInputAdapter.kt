/*
 * Serializes the variables of LeaderboardOperation. writeInput emits leaderboardName and then
 * maxEntries as members of an object the caller has already begun, and toJson just calls it.
 * Parsing is rejected with IllegalStateException because the adapter is for output only.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation as LeaderboardInput

object LeaderboardInputAdapter : Adapter<LeaderboardInput> {


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardInput
  ) {
    writer.writeInput(customScalarAdapters, value)
  }

  fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: LeaderboardInput) {
    name("leaderboardName")
    StringAdapter.toJson(this, customScalarAdapters, value.leaderboardName)

    name("maxEntries")
    // IntAdapter writes maxEntries as a JSON number. Both fields are always present, in this
    // order, and neither can be null.
    IntAdapter.toJson(this, customScalarAdapters, value.maxEntries)

  }
}
