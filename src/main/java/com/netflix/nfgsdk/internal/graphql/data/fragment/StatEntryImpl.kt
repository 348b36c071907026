/*
 * Reads and writes a StatEntry fragment holding a position, a rank, an untyped statValue and a
 * player. StatAdapter loops over the known field names, filling locals until selectName yields
 * something other than a listed index, and hands the nested player object to PlayerAdapter.
 * PlayerAdapter reads __typename, rewinds, and then lets IdentityFragmentAdapter read the same
 * object again into the session, so both values come from one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object StatEntryImpl {
  public object StatAdapter : Adapter<StatEntry> {
    val FIELDS: List<String> = listOf("position", "rank", "statValue", "player")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatEntry {
      var position: Int? = null
      var rank: Int? = null
      var statValue: Any? = null
      var player: StatEntry.Player? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps PlayerAdapter with begin and end object handling and buffers the
          // object, which the rewind in PlayerAdapter.fromJson needs.
          3 -> player = PlayerAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required: a missing or null one throws a NullPointerException from !!,
      // so a partial response fails rather than getting default values.
      return StatEntry(
          position = position!!,
          rank = rank!!,
          statValue = statValue!!,
          player = player!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StatEntry,
    ) {
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("rank")
      IntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
      writer.name("player")
      PlayerAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)
    }

    const val SIZE: Int = 8
  }

  public object PlayerAdapter : Adapter<StatEntry.Player> {
    val FIELDS: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatEntry.Player {
      var typename: String? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Check __typename and rewind
      checkNotNull(typename) { "__typename was not found" }
      // Rewinding returns to the start of the player object, so IdentityFragmentAdapter reads
      // every field from the beginning, __typename included.
      reader.rewind()
      val session = IdentityFragmentResponseAdapter.IdentityFragmentAdapter.fromJson(reader, customScalarAdapters)
      return StatEntry.Player(
          typename = typename,
          session = session
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StatEntry.Player,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The identity fragment writes its own fields into the same player object right after
      // __typename, mirroring how fromJson reads them.
      IdentityFragmentResponseAdapter.IdentityFragmentAdapter.toJson(writer, customScalarAdapters, value.session)
    }

    const val SIZE: Int = 8
  }
}
