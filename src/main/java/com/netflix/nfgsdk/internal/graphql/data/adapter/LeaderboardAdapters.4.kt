package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.CurrentPlayerEntry
import com.netflix.nfgsdk.internal.graphql.data.fragment.CurrentPlayerEntryAdapters.CurrentPlayerEntryAdapter
import com.netflix.nfgsdk.internal.graphql.data.PreviousLeaderboardQuery.Entry
import com.netflix.nfgsdk.internal.graphql.data.PreviousLeaderboardQuery.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.PreviousLeaderboardQuery.NamedEntry
import com.netflix.nfgsdk.internal.graphql.data.PreviousLeaderboardQuery.PreviousOccurrence

/**
 * Adapters for the PreviousLeaderboardQuery response. Each fromJson reads one JSON object key by
 * key, matching keys against its RESPONSE_NAMES.
 */
object LeaderboardAdapters {
  object NamedEntryAdapter : Adapter<NamedEntry> {
    val RESPONSE_NAMES = listOf("name", "currentPlayerEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedEntry {
      var name: String? = null
      var currentPlayerEntry: Entry? = null

      // The loop ends once selectName returns an index outside RESPONSE_NAMES. A key sent twice
      // keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the entry object so EntryAdapter can rewind and read it a second
          // time for its fragment.
          1 -> currentPlayerEntry = EntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without "name" fails here with a NullPointerException. A missing or null
      // currentPlayerEntry stays null.
      return NamedEntry(
          name = name!!,
          currentPlayerEntry = currentPlayerEntry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedEntry) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("currentPlayerEntry")
      EntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPlayerEntry)
    }
  }

  object LeaderboardAdapter : Adapter<Leaderboard> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leaderboard {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename decides whether the fragment applies, so parsing stops with
      // IllegalStateException when it is absent.
      check(__typename != null) {
        "__typename was not found"
      }

      // Restarts at the first key of the buffered object, so NamedEntryAdapter sees every field,
      // not only those after __typename.
      reader.rewind()
      var namedEntry0: NamedEntry? = null

      // For any other typename, namedEntry stays null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        namedEntry0 = NamedEntryAdapter.fromJson(reader, customScalarAdapters)
      }

      return Leaderboard(
          __typename = __typename,
          namedEntry = namedEntry0
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Leaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null namedEntry writes only __typename, matching what a non-matching type yields on
      // read.
      if (value.namedEntry != null) {
        NamedEntryAdapter.toJson(writer, customScalarAdapters, value.namedEntry)
      }
    }
  }

  object PreviousOccurrenceAdapter : Adapter<PreviousOccurrence> {
    val RESPONSE_NAMES = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrence {
      var leaderboard: Leaderboard? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> leaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PreviousOccurrence(
          leaderboard = leaderboard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviousOccurrence) {
      writer.name("ngpLeaderboard_previousOccurrence")
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }
  }

  object EntryAdapter : Adapter<Entry> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entry {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      var currentPlayerEntry0: CurrentPlayerEntry? = null

      // Fragment fields are parsed only when the typename matches NGPLeaderboard_Entry; otherwise
      // currentPlayerEntry stays null.
      if (possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.variables(), __typename)) {
        currentPlayerEntry0 = CurrentPlayerEntryAdapter.fromJson(reader, customScalarAdapters)
      }

      return Entry(
          __typename = __typename,
          currentPlayerEntry = currentPlayerEntry0
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.currentPlayerEntry != null) {
        CurrentPlayerEntryAdapter.toJson(writer, customScalarAdapters, value.currentPlayerEntry)
      }
    }
  }
}
