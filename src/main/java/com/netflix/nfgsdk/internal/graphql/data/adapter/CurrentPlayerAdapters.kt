/*
 * Converts the JSON response of NgpFriendshipFriendsQuery into nested data objects and back.
 * Reading starts at CurrentPlayerWrapperAdapter, which hands the ngpCurrentPlayer object to
 * PlayerAdapter. PlayerAdapter reads __typename, rewinds, and lets PlayerDataAdapter read id and
 * the friendships list. Each list entry goes through PlayerStateAdapter, whose player field goes
 * to PlayerFragmentsAdapter. The adapters that rewind are reached here through obj(true), which
 * buffers the object so it can be read more than once. Writing follows the same path, and the
 * helper writers add their fields to the object their caller already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery.Data as CurrentPlayerWrapper
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery.Player
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery.PlayerData
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery.PlayerFragments
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery.PlayerState

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CurrentPlayerAdapters {
  /**
   * Top-level adapter for the query data, holding a single optional ngpCurrentPlayer field.
   */
  object CurrentPlayerWrapperAdapter : Adapter<CurrentPlayerWrapper> {
    val RESPONSE_NAMES: List<String> = listOf("ngpCurrentPlayer")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentPlayerWrapper
    ): Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerWrapper {
      var ngpCurrentPlayer: Player? = null
      // The loop ends when selectName no longer returns a known index, which happens once the
      // object runs out of fields. A repeated key overwrites the earlier value, so the last one
      // wins. An absent key leaves ngpCurrentPlayer null, the same result as an explicit JSON
      // null.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the player object because PlayerAdapter rewinds inside it.
          // nullable() lets a JSON null come back as a null Player.
          0 -> ngpCurrentPlayer =
              PlayerAdapter.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CurrentPlayerWrapper(ngpCurrentPlayer = ngpCurrentPlayer)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentPlayerWrapper
    ) {
      // Only the field name and value are written here, so the caller must already have opened the
      // enclosing object.
      writer.name("ngpCurrentPlayer")
      PlayerAdapter.obj(
          true).nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
    }
  }

  /**
   * Reads one friendship entry, where createdAt and readAt are kept as whatever the untyped scalar
   * adapters produce.
   */
  object PlayerStateAdapter : Adapter<PlayerState> {
    val RESPONSE_NAMES: List<String> = listOf("createdAt", "readAt", "player")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerState
    ): Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerState {
      var createdAt: Any? = null
      var readAt: Any? = null
      var player: PlayerFragments? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> readAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so that PlayerFragmentsAdapter can rewind it and
          // read it once per fragment.
          2 -> player = PlayerFragmentsAdapter.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks make createdAt and player required: if either key is missing, this throws
      // NullPointerException instead of returning a partial state. readAt may stay null.
      return PlayerState(
          createdAt = createdAt!!,
          readAt = readAt,
          player = player!!)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerState
    ) {
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("readAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
      writer.name("player")
      PlayerFragmentsAdapter.obj(
          true).toJson(writer, customScalarAdapters, value.player)
    }
  }

  /**
   * Reads __typename first, then rewinds and re-reads the same buffered object with
   * PlayerDataAdapter, so the order of fields in the JSON does not matter.
   */
  object PlayerAdapter : Adapter<Player> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Player
    ): Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Player {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename is fatal even when id and friendships are present.
      if(typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Without this rewind, PlayerDataAdapter would start after __typename and could miss an id
      // or friendships field that came before it. This depends on the caller buffering through
      // obj(true).
      reader.rewind()
      val playerData = PlayerDataAdapter.fromJson(reader, customScalarAdapters)
      return Player(typename, playerData)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Player
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // PlayerDataAdapter.write adds its fields to the same object, so the output is one flat
      // object: __typename, then id, then friendships.
      PlayerDataAdapter.write(writer, customScalarAdapters, value.playerData)
    }
  }

  object PlayerDataAdapter : Adapter<PlayerData> {
    val RESPONSE_NAMES: List<String> = listOf("id", "friendships")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerData
    ): Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerData {
      var id: String? = null
      var friendships: List<PlayerState>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is wrapped in obj() without buffering, which is enough because
          // PlayerStateAdapter reads in a single pass. An empty JSON array yields an empty list.
          1 -> friendships = PlayerStateAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and friendships are both required, so a missing key throws NullPointerException at the
      // !!.
      return PlayerData(
          id = id!!,
          friendships = friendships!!)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerData
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("friendships")
      PlayerStateAdapter.obj().list().toJson(writer, customScalarAdapters, value.friendships)
    }
  }

  /**
   * Reads the same buffered object three times: once for __typename, then once for each fragment
   * adapter, with a rewind before each fragment.
   */
  object PlayerFragmentsAdapter : Adapter<PlayerFragments> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerFragments
    ): Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerFragments {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if(typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each fragment re-reads the same object from the start
      reader.rewind()
      val basePlayer =
          com.netflix.nfgsdk.internal.graphql.data.fragment.EventAddedAdapters.EventAddedAdapter.fromJson(reader,
          customScalarAdapters)
      // Rewind again because the profile fragment consumed the object. Otherwise the presence one
      // would start at its end.
      reader.rewind()
      val playerStats = com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceResponseAdapter.PresenceAdapter.fromJson(reader,
          customScalarAdapters)
      // Both fragment values are always filled, with no typename check, and any exception from
      // either fragment adapter propagates to the caller.
      return PlayerFragments(typename, basePlayer, playerStats)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerFragments
    ) {
      // The fragment adapters write into the object opened by the caller, after __typename and in
      // the same order the fragments are read.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      com.netflix.nfgsdk.internal.graphql.data.fragment.EventAddedAdapters.EventAddedAdapter.toJson(writer,
          customScalarAdapters, value.basePlayer)
      com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceResponseAdapter.PresenceAdapter.toJson(writer,
          customScalarAdapters, value.playerStats)
    }
  }
}
