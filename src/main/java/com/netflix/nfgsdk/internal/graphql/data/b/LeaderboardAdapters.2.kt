package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.EntriesPageFragmentAdapters

/**
 * Adapters for LeaderboardOperation responses. MetricAdapter here is a separate object from
 * ProgressAdapters.MetricAdapter.
 */
object LeaderboardAdapters {
  object LeaderboardFieldAdapter : Adapter<LeaderboardOperation.Data> {
    val names = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOperation.Data {
      var _ngpLeaderboard: LeaderboardOperation.NgpLeaderboard? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          // Buffered so LeaderboardAdapter can rewind. A JSON null yields a null leaderboard.
          0 -> _ngpLeaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LeaderboardOperation.Data(
        ngpLeaderboard = _ngpLeaderboard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardOperation.Data) {
      writer.name("ngpLeaderboard")
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object LeaderboardAdapter : Adapter<LeaderboardOperation.NgpLeaderboard> {
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOperation.NgpLeaderboard {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename is required to decide whether the NGPLeaderboard fragment applies. A missing
      // value throws.
      if (typename == null) throw IllegalStateException("__typename was not found")
      // Rewind so the fragment adapter reads the object from its start, not from past __typename.
      reader.rewind()
      // Any other typename leaves onLeaderboard null but keeps the typename.
      val _onLeaderboard: LeaderboardOperation.OnLeaderboard? = if(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) NamedPageAdapter.fromJson(reader, customScalarAdapters) else null
      return LeaderboardOperation.NgpLeaderboard(
        __typename = typename,
        onLeaderboard = _onLeaderboard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardOperation.NgpLeaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onLeaderboard is null, only __typename is written.
      if (value.onLeaderboard != null) {
        NamedPageAdapter.toJson(writer, customScalarAdapters, value.onLeaderboard)
      }
    }

    
  }

  object NamedPageAdapter : Adapter<LeaderboardOperation.OnLeaderboard> {
    val names = listOf("name", "moreEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOperation.OnLeaderboard {
      var _name: String? = null
      var _moreEntries: LeaderboardOperation.MoreEntries? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // moreEntries is optional. A null value stays null, and a present object is buffered for
          // the rewind in MetricAdapter.
          1 -> _moreEntries = MetricAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // name is required, so a response without it throws NullPointerException here.
      return LeaderboardOperation.OnLeaderboard(
        name = _name!!,
        moreEntries = _moreEntries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardOperation.OnLeaderboard) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      MetricAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }

  }

  object MetricAdapter : Adapter<LeaderboardOperation.MoreEntries> {
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOperation.MoreEntries {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (typename == null) throw IllegalStateException("__typename was not found")
      // The page fragment reads the whole object again, including __typename.
      reader.rewind()
      val entriesPageFragment = EntriesPageFragmentAdapters.EntriesPageFragmentAdapter.fromJson(reader, customScalarAdapters)
      return LeaderboardOperation.MoreEntries(
        __typename = typename,
        entriesPageFragment = entriesPageFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardOperation.MoreEntries) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same JSON object, not under a separate name.
      EntriesPageFragmentAdapters.EntriesPageFragmentAdapter.toJson(writer, customScalarAdapters, value.entriesPageFragment)
    }
  }
}
