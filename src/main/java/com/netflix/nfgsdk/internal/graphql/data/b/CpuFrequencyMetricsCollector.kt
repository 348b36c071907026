/*
 * Parses and writes the response of the player-centered leaderboard entries query through a chain
 * of nested adapters. CompositeMetrics reads the top-level ngpLeaderboard field and hands it to
 * NgpLeaderboard, which reads __typename and rewinds. Only when the type matches NGPLeaderboard
 * does it let OnNGPLeaderboard read name and playerCentricEntries. PlayerCentricEntries repeats
 * the typename-then-rewind pattern and passes matching objects to
 * TotalCoresAdapters.TotalCoresAdapter. The rewinds rely on each nested object being read through
 * obj(true), which buffers it so it can be read twice. toJson walks the same chain and writes
 * fields in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery as PlayerCentricLeaderboardQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.TotalCoresAdapters

object CpuFrequencyMetricsCollector {

  object CompositeMetrics : Adapter<PlayerCentricLeaderboardQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PlayerCentricLeaderboardQuery.Data {
      var ngpLeaderboard: PlayerCentricLeaderboardQuery.NgpLeaderboard? = null
      // selectName returns 0 for ngpLeaderboard and -1 once the object has no more known fields,
      // which ends the loop; a JSON null value leaves ngpLeaderboard null through nullable().
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        ngpLeaderboard = NgpLeaderboard.obj(true).nullable().fromJson(reader, customScalarAdapters)
      }
      return PlayerCentricLeaderboardQuery.Data(ngpLeaderboard)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerCentricLeaderboardQuery.Data
    ) {
      writer.name("ngpLeaderboard")
      // The key is always written; nullable() emits JSON null when ngpLeaderboard is null.
      NgpLeaderboard.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object NgpLeaderboard : Adapter<PlayerCentricLeaderboardQuery.NgpLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PlayerCentricLeaderboardQuery.NgpLeaderboard {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // A response object without __typename cannot be matched to a fragment, so parsing stops
      // with an IllegalStateException carrying this message.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // The type name is read first; the reader is rewound to parse the inline fragment fields.
      reader.rewind()
      val onNGPLeaderboard =
        if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
          OnNGPLeaderboard.fromJson(reader, customScalarAdapters)
        } else {
          null
        }
      return PlayerCentricLeaderboardQuery.NgpLeaderboard(__typename, onNGPLeaderboard)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerCentricLeaderboardQuery.NgpLeaderboard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields are written into the same object after __typename, matching the flat
      // shape that fromJson reads back.
      if (value.onNGPLeaderboard != null) {
        OnNGPLeaderboard.toJson(writer, customScalarAdapters, value.onNGPLeaderboard!!)
      }
    }
  }

  object OnNGPLeaderboard : Adapter<PlayerCentricLeaderboardQuery.OnNGPLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("name", "playerCentricEntries")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PlayerCentricLeaderboardQuery.OnNGPLeaderboard {
      var name: String? = null
      var playerCentricEntries: PlayerCentricLeaderboardQuery.PlayerCentricEntries? = null
      // Unlike the single-field loops, this loop accepts fields in any order until selectName
      // returns -1, and the else branch then builds the result.
      while (true) {
        // A missing name makes name!! throw NullPointerException when the object ends, while a
        // missing playerCentricEntries simply stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> playerCentricEntries = PlayerCentricEntries.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> return PlayerCentricLeaderboardQuery.OnNGPLeaderboard(name!!, playerCentricEntries)
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerCentricLeaderboardQuery.OnNGPLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("playerCentricEntries")
      PlayerCentricEntries.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerCentricEntries)
    }
  }

  object PlayerCentricEntries : Adapter<PlayerCentricLeaderboardQuery.PlayerCentricEntries> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PlayerCentricLeaderboardQuery.PlayerCentricEntries {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // The type name is read first; the reader is rewound to parse the fragment fields.
      reader.rewind()
      // For example, a __typename of NGPLeaderboard_EntriesConnection makes TotalCoresAdapter read
      // the whole buffered object again from its start; any other name leaves
      // entriesConnectionFragment null.
      val entriesConnectionFragment =
        if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(), __typename)) {
          TotalCoresAdapters.TotalCoresAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        }
      return PlayerCentricLeaderboardQuery.PlayerCentricEntries(__typename, entriesConnectionFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerCentricLeaderboardQuery.PlayerCentricEntries
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only a present fragment is written; a null one leaves just __typename in the output
      // object.
      if (value.entriesConnectionFragment != null) {
        TotalCoresAdapters.TotalCoresAdapter.toJson(
          writer,
          customScalarAdapters,
          value.entriesConnectionFragment!!
        )
      }
    }
  }
}
