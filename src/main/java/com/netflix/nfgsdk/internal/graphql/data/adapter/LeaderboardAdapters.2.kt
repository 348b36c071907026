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
import com.netflix.nfgsdk.internal.graphql.data.fragment.MoreEntriesFragmentAdapters
import com.netflix.nfgsdk.internal.graphql.data.PreviousLeaderboard.Entries
import com.netflix.nfgsdk.internal.graphql.data.PreviousLeaderboard.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.PreviousLeaderboard.Metrics
import com.netflix.nfgsdk.internal.graphql.data.PreviousLeaderboard.Page

object LeaderboardAdapters {
  object LeaderboardAdapter : Adapter<Leaderboard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leaderboard {
      var metrics: Metrics? = null
      while (true) {
        // Branch indices are positions in RESPONSE_NAMES, so reordering that list changes which
        // branch runs. Any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which MetricsAdapter needs because it rewinds the
          // reader. nullable() turns a JSON null into null metrics.
          0 -> metrics = MetricsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Leaderboard(
        metrics = metrics
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Leaderboard) {
      writer.name("ngpLeaderboard_previousOccurrence")
      MetricsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.metrics)
    }

    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")
  }

  object MetricsAdapter : Adapter<Metrics> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Metrics {
      var __typename: String? = null
      var onNGPLeaderboard__entries: Entries? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException, since the type test below cannot run
      // without it.
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewind so the inline fragment is read from the start of the same object.
      reader.rewind()
      // Entries are read only when __typename matches NGPLeaderboard. For any other type they stay
      // null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPLeaderboard__entries = EntriesAdapter.fromJson(reader, customScalarAdapters)
      }

      return Metrics(
        __typename = __typename!!,
        onNGPLeaderboard__entries = onNGPLeaderboard__entries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Metrics) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The entries fields go into the same object as __typename, with no wrapping name, matching
      // how fromJson reads them from that object.
      if (value.onNGPLeaderboard__entries != null) {
        EntriesAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard__entries)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object EntriesAdapter : Adapter<Entries> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entries {
      var name: String? = null
      var moreEntries: Page? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the page object so PageAdapter can rewind it. A JSON null leaves
          // moreEntries null.
          1 -> moreEntries = PageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing name field throws NullPointerException here instead of producing an entry
      // without a name.
      return Entries(
        name = name!!,
        moreEntries = moreEntries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entries) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      PageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }

    val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")
  }

  object PageAdapter : Adapter<Page> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Page {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename the read fails with IllegalStateException instead of building a partial
      // page.
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewind so the fragment adapter reads the same object from the start.
      reader.rewind()
      // The fragment adapter reads its fields from the rewound object, at the same level as
      // __typename.
      val totalCores = MoreEntriesFragmentAdapters.MoreEntriesFragmentAdapter.fromJson(reader, customScalarAdapters)
      return Page(
        __typename = __typename!!,
        totalCores = totalCores
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Page) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written flat into this object after __typename, not under a nested
      // name.
      MoreEntriesFragmentAdapters.MoreEntriesFragmentAdapter.toJson(writer, customScalarAdapters, value.totalCores)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
