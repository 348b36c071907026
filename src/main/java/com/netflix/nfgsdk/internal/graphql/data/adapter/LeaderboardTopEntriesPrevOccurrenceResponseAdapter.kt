/*
 * Reads and writes the response of the previous-occurrence leaderboard query. Its one root field,
 * ngpLeaderboard_previousOccurrence, is read into LeaderboardTopEntriesQuery's Leaderboard type by
 * that query's LeaderboardAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.b.LeaderboardTopEntriesQueryResponseAdapter.LeaderboardAdapter

/**
 * The response of the operation's selections (LeaderboardTopEntriesPrevOccurrenceSelections): the root
 * field ngpLeaderboard_previousOccurrence holds what LeaderboardTopEntriesQuery's ngpLeaderboard
 * holds, so its adapter reads it.
 */
object LeaderboardTopEntriesPrevOccurrenceResponseAdapter {
  object Data : Adapter<LeaderboardTopEntriesPrevOccurrenceQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): LeaderboardTopEntriesPrevOccurrenceQuery.Data {
      var leaderboard: LeaderboardTopEntriesQuery.Leaderboard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object for LeaderboardAdapter, and nullable turns a JSON null
          // into null. When the field is absent, the leaderboard also stays null.
          0 -> leaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LeaderboardTopEntriesPrevOccurrenceQuery.Data(leaderboard = leaderboard)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardTopEntriesPrevOccurrenceQuery.Data,
    ) {
      // The written name matches RESPONSE_NAMES, so what toJson writes, fromJson reads back.
      writer.name("ngpLeaderboard_previousOccurrence")
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }
  }
}
