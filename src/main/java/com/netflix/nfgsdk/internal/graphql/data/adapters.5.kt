/*
 * Converts a leaderboard query response between JSON and model classes with Apollo adapters that
 * each handle the fields of one open JSON object. NgpLeaderboardFieldAdapter reads the nullable
 * ngpLeaderboard object through NgpLeaderboardAdapter. That adapter reads __typename, rewinds, and
 * reads name and moreEntries through MoreEntriesAdapter only when the type condition matches.
 * moreEntries then goes to LeaderboardAdapter, which rereads its object for the TotalCoresAdapters
 * fragment. Each caller wraps an adapter that rewinds in obj(true), so its object is buffered.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.MoreEntries
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.Data as NgpLeaderboardField
import com.netflix.nfgsdk.internal.graphql.data.fragment.TotalCoresAdapters

object LeaderboardMoreEntriesForwardQuery_ResponseAdapter {
  object NgpLeaderboardFieldAdapter : Adapter<NgpLeaderboardField> {
    /**
     * Only ngpLeaderboard is matched; a missing key and a JSON null both leave the field null.
     */
    val fieldNames = listOf("ngpLeaderboard")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboardField {
      var ngpLeaderboard: NgpLeaderboard? = null

      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          // Buffered with obj(true) because NgpLeaderboardAdapter rewinds to reread the object.
          0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return NgpLeaderboardField(
        ngpLeaderboard = ngpLeaderboard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboardField) {
      writer.name("ngpLeaderboard")
      NgpLeaderboardAdapter.obj(true)
        .nullable()
        .toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object LeaderboardAdapter : Adapter<Leaderboard> {
    val typenameNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leaderboard {
      var typename: String? = null

      loop@ while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Throws IllegalStateException when __typename is absent, so the fragment is never read
      // without a type.
      check(typename != null) {
        "__typename was not found"
      }

      // The rewind works only because MoreEntriesAdapter wraps this adapter in obj(true);
      // TotalCoresAdapter then reads its own fields from the object's first key.
      reader.rewind()
      val processorCount = TotalCoresAdapters.TotalCoresAdapter.fromJson(reader, customScalarAdapters)


      return Leaderboard(
        typename = typename,
        processorCount = processorCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Leaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // The fragment's fields are written into the same object right after __typename, without a
      // key of their own.
      TotalCoresAdapters.TotalCoresAdapter.toJson(writer, customScalarAdapters, value.processorCount)
    }
  }

  object NgpLeaderboardAdapter : Adapter<NgpLeaderboard> {
    val typenameNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
      var typename: String? = null

      loop@ while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      check(typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      // The inline fields are only read when the object is an NGPLeaderboard.
      val moreEntries = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
        MoreEntriesAdapter.fromJson(reader, customScalarAdapters)
      } else {
        // For any typename outside the possible types, moreEntries stays null and this adapter
        // reads no field other than __typename.
        null
      }


      return NgpLeaderboard(
        typename = typename,
        moreEntries = moreEntries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // Writes the inline fields only when they were read, so an object of another type is written
      // back as just __typename.
      if (value.moreEntries != null) {
        MoreEntriesAdapter.toJson(writer, customScalarAdapters, value.moreEntries)
      }
    }
  }

  object MoreEntriesAdapter : Adapter<MoreEntries> {
    /**
     * Index 0 is name and 1 is moreEntries, matching the when branches below.
     */
    val entryNames = listOf("name", "moreEntries")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreEntries {
      var name: String? = null
      var moreEntries: Leaderboard? = null

      loop@ while (true) {
        when (reader.selectName(entryNames)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because LeaderboardAdapter rewinds; nullable() turns a JSON null into null.
          1 -> moreEntries = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // name is required and throws NullPointerException when absent, while moreEntries may stay
      // null.
      return MoreEntries(
        name = name!!,
        moreEntries = moreEntries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreEntries) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("moreEntries")
      LeaderboardAdapter.obj(true)
        .nullable()
        .toJson(writer, customScalarAdapters, value.moreEntries)
    }
  }
}
