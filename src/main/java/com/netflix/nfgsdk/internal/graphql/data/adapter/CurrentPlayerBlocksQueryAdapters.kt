/*
 * Converts JSON to and from the CurrentPlayerBlocksQuery model by nesting adapters along the
 * response's shape. CurrentAdapter reads an optional current player. CurrentPlayerAdapter reads
 * that player's __typename and then the session fields, SessionAdapter reads an id and a list of
 * collectors, and each CollectorAdapter reads a createdAt value of any JSON type plus a player
 * whose remaining fields come from EventAddedAdapters. Every adapter that reads __typename and
 * then rewinds is reached through obj(true), which buffers the object so it can be read twice.
 * Each toJson writes the same names back in a fixed order and leaves opening and closing the
 * object to the obj() wrapper.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyBlocksQuery as CurrentPlayerBlocksQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventAddedAdapters

object CurrentPlayerBlocksQueryAdapters {
  object CollectorAdapter: Adapter<CurrentPlayerBlocksQuery.Collector> {
    /**
     * Positions in this list are the indices selectName returns, so they must match the when
     * branches in fromJson, with 0 for createdAt and 1 for player.
     */
    val RESPONSE_NAMES = listOf("createdAt", "player")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Collector {
      var createdAt: Any? = null
      var player: CurrentPlayerBlocksQuery.Player? = null

      // Listed fields are accepted in any order, and any selectName result that no branch handles
      // ends the loop.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // PlayerAdapter rewinds after finding __typename, so it has to be reached through the
          // buffered obj(true) wrapper.
          1 -> player = PlayerAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if either one never appeared in the object, its !! throws
      // NullPointerException and no partial Collector is built.
      return CurrentPlayerBlocksQuery.Collector(
        createdAt = createdAt!!,
        player = player!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CurrentPlayerBlocksQuery.Collector) {
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("player")
      PlayerAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.player)
    }
  }

  object CurrentAdapter: Adapter<CurrentPlayerBlocksQuery.Current> {
    val RESPONSE_NAMES = listOf("ngpCurrentPlayer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Current {
      var ngpCurrentPlayer: CurrentPlayerBlocksQuery.CurrentPlayer? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // A missing ngpCurrentPlayer field and an explicit JSON null both leave the value null,
          // and Current accepts null.
          0 -> ngpCurrentPlayer = CurrentPlayerAdapter.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentPlayerBlocksQuery.Current(
        ngpCurrentPlayer = ngpCurrentPlayer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CurrentPlayerBlocksQuery.Current) {
      writer.name("ngpCurrentPlayer")
      CurrentPlayerAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.ngpCurrentPlayer)
    }
  }

  object CurrentPlayerAdapter: Adapter<CurrentPlayerBlocksQuery.CurrentPlayer> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.CurrentPlayer {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is the only field checked before the second pass; without it the parse stops
      // with IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The buffered object is read again from its start for the inline fragment.
      reader.rewind()
      // SessionAdapter reads id and blocks from the same object and runs for every __typename with
      // no type check, so an object lacking those fields fails on the !! inside SessionAdapter.
      val onSession = 
          SessionAdapter.fromJson(reader, customScalarAdapters)


      return CurrentPlayerBlocksQuery.CurrentPlayer(
        typename = __typename,
        onSession = onSession
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CurrentPlayerBlocksQuery.CurrentPlayer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Session fields are written straight after __typename into the same JSON object, under no
      // name of their own, which mirrors how fromJson reads them from that object.
      SessionAdapter.toJson(writer, customScalarAdapters, value.onSession)

    }
  }

  object SessionAdapter: Adapter<CurrentPlayerBlocksQuery.Session> {

    val RESPONSE_NAMES = listOf("id", "blocks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Session {
      var id: String? = null
      var blocks: List<CurrentPlayerBlocksQuery.Collector>? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Collectors are never rewound, so the plain obj() wrapper is enough; an empty blocks
          // array gives an empty list, while a missing blocks field makes blocks!! throw.
          1 -> blocks = CollectorAdapter.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CurrentPlayerBlocksQuery.Session(
        id = id!!,
        blocks = blocks!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CurrentPlayerBlocksQuery.Session) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("blocks")
      CollectorAdapter.obj().list().toJson(writer,
          customScalarAdapters, value.blocks)
    }
  }

  object PlayerAdapter: Adapter<CurrentPlayerBlocksQuery.Player> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Player {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Rewinding returns the buffered object to its start, so EventAddedAdapter sees every field,
      // including those passed over while searching for __typename.
      reader.rewind()
      val playerFragment = EventAddedAdapters.EventAddedAdapter.fromJson(reader, customScalarAdapters)


      return CurrentPlayerBlocksQuery.Player(
        typename = __typename,
        playerFragment = playerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CurrentPlayerBlocksQuery.Player) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment's fields share the object with __typename and are not nested under a separate
      // name.
      EventAddedAdapters.EventAddedAdapter.toJson(writer, customScalarAdapters, value.playerFragment)
    }
  }
}
