/*
 * Reads and writes the players-presence response. Data reads an optional list of players and
 * buffers each element with obj(true). That buffering lets NgpPlayer read __typename first, then
 * rewind and read the same element once per candidate type: OnNGPPlayer for a found player,
 * OnNGPPlayerError for either error type. Presence and App sit below OnNGPPlayer, each behind
 * obj().nullable(), so a missing or null sub-object becomes null instead of failing. On writing,
 * NgpPlayer emits __typename once and then the fields of whichever part is set, all into one
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersPresenceQuery
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ApiErrorAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ApiRequestCachedAdapter

/**
 * The players-presence response, which the operation class names; it reads its selections
 * (selections/NgpPlayersSelections.kt): ngpPlayers is a list of NGPPlayer (id and presence), NGPPlayerNotFoundError
 * or NGPPlayerLookupError.
 */
object NgpPlayersPresenceQueryResponseAdapter {
  object Data : Adapter<NgpPlayersPresenceQuery.Data> {
    private val RESPONSE_NAMES = listOf("ngpPlayers")

    /**
     * A missing ngpPlayers key and a JSON null both leave the list null; an empty array gives an
     * empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayersPresenceQuery.Data {
      var ngpPlayers: List<NgpPlayersPresenceQuery.NgpPlayer>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, but its elements are read as non-null objects. obj(true) buffers
          // each element, and that buffer is what lets NgpPlayer.fromJson call reader.rewind() and
          // read the element again.
          0 -> ngpPlayers = NgpPlayer.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpPlayersPresenceQuery.Data(ngpPlayers)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayersPresenceQuery.Data) {
      writer.name("ngpPlayers")
      // Writes through the same obj(true) list adapter, so the written shape matches what fromJson
      // reads.
      NgpPlayer.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.ngpPlayers)
    }
  }

  /** Reads __typename, then the object again for the outcome it names. */
  object NgpPlayer : Adapter<NgpPlayersPresenceQuery.NgpPlayer> {
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * The first pass looks only for __typename. Every candidate below then starts again from the
     * element's first name, so the order of keys in the JSON does not matter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayersPresenceQuery.NgpPlayer {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException when the element has no __typename, before any candidate
      // adapter runs.
      checkNotNull(typename) { "__typename was not found" }
      // Rewinds before every test, so a matching adapter reads the whole object no matter where
      // the previous read stopped. A non-matching type returns null without reading.
      fun <T> on(type: String, adapter: Adapter<T>): T? {
        reader.rewind()
        return if (possibleTypes(type).evaluate(customScalarAdapters.variables(), typename)) adapter.fromJson(reader, customScalarAdapters) else null
      }
      // Example: typename "NGPPlayerLookupError" gives null onNGPPlayer and
      // onNGPPlayerNotFoundError, and an onNGPPlayerLookupError read by OnNGPPlayerError. A
      // typename matching none of the three leaves all three parts null but keeps __typename.
      return NgpPlayersPresenceQuery.NgpPlayer(
        __typename = typename,
        onNGPPlayer = on("NGPPlayer", OnNGPPlayer),
        onNGPPlayerNotFoundError = on("NGPPlayerNotFoundError", OnNGPPlayerError),
        onNGPPlayerLookupError = on("NGPPlayerLookupError", OnNGPPlayerError),
      )
    }

    /**
     * OnNGPPlayerError.toJson writes no __typename, so the key written here is the only one in the
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayersPresenceQuery.NgpPlayer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The found-player fields go into the same object. After them, the elvis writes the
      // not-found part if set, and otherwise the lookup part.
      value.onNGPPlayer?.let { OnNGPPlayer.toJson(writer, customScalarAdapters, it) }
      (value.onNGPPlayerNotFoundError ?: value.onNGPPlayerLookupError)?.let { OnNGPPlayerError.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnNGPPlayer : Adapter<NgpPlayersPresenceQuery.OnNGPPlayer> {
    private val RESPONSE_NAMES = listOf("id", "presence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayersPresenceQuery.OnNGPPlayer {
      var id: String? = null
      var presence: NgpPlayersPresenceQuery.Presence? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // presence is optional; a missing key and a JSON null both give null.
          1 -> presence = Presence.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required: an object without it throws NullPointerException through !!.
      return NgpPlayersPresenceQuery.OnNGPPlayer(id = id!!, presence = presence)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayersPresenceQuery.OnNGPPlayer) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("presence")
      Presence.obj().nullable().toJson(writer, customScalarAdapters, value.presence)
    }
  }

  object Presence : Adapter<NgpPlayersPresenceQuery.Presence> {
    private val RESPONSE_NAMES = listOf("status", "activeAt", "app", "isPlayingSameGame")

    /**
     * All four fields are optional, so an empty presence object yields Presence(null, null, null,
     * null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayersPresenceQuery.Presence {
      var status: com.netflix.nfgsdk.internal.graphql.data.type.ApiError? = null
      var activeAt: Any? = null
      var app: NgpPlayersPresenceQuery.App? = null
      var isPlayingSameGame: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // status is read by ApiErrorAdapter behind nullable(), so a JSON null here gives null
          // rather than reaching that adapter.
          0 -> status = ApiErrorAdapter.nullable().fromJson(reader, customScalarAdapters)
          // activeAt is kept as whatever NullableAnyAdapter produces, with no conversion to a date
          // or number type here.
          1 -> activeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> app = App.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> isPlayingSameGame = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpPlayersPresenceQuery.Presence(status, activeAt, app, isPlayingSameGame)
    }

    /**
     * Writes every key in RESPONSE_NAMES order, with null values written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayersPresenceQuery.Presence) {
      writer.name("status")
      ApiErrorAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("activeAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.activeAt)
      writer.name("app")
      App.obj().nullable().toJson(writer, customScalarAdapters, value.app)
      writer.name("isPlayingSameGame")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayingSameGame)
    }
  }

  object App : Adapter<NgpPlayersPresenceQuery.App> {
    private val RESPONSE_NAMES = listOf("type", "title")

    /**
     * Both fields are optional; type goes through ApiRequestCachedAdapter behind nullable().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayersPresenceQuery.App {
      var type: com.netflix.nfgsdk.internal.graphql.data.type.ApiRequestCached? = null
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = ApiRequestCachedAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpPlayersPresenceQuery.App(type, title)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayersPresenceQuery.App) {
      writer.name("type")
      ApiRequestCachedAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /** A not-found or lookup error: the player's id and the localized description. */
  object OnNGPPlayerError : Adapter<NgpPlayersPresenceQuery.OnNGPPlayerError> {
    /**
     * __typename is matched here as well, because this adapter runs on the rewound element, where
     * that key is still present.
     */
    private val RESPONSE_NAMES = listOf("__typename", "playerId", "localizedDescription")
    private val VALUE = listOf("value")

    /**
     * Private adapter for the localizedDescription object, which carries one optional value
     * string.
     */
    private val Description = object : Adapter<NgpPlayersPresenceQuery.LocalizedDescription> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayersPresenceQuery.LocalizedDescription {
        var value: String? = null
        while (true) {
          when (reader.selectName(VALUE)) {
            0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return NgpPlayersPresenceQuery.LocalizedDescription(value)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayersPresenceQuery.LocalizedDescription) {
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      }
    }

    /**
     * Serves both error types; NgpPlayer's typename check decides which field of the result this
     * object lands in.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayersPresenceQuery.OnNGPPlayerError {
      var typename: String? = null
      var playerId: String? = null
      var localizedDescription: NgpPlayersPresenceQuery.LocalizedDescription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedDescription = Description.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename and playerId are required; a missing one throws NullPointerException through
      // !!.
      return NgpPlayersPresenceQuery.OnNGPPlayerError(typename!!, playerId!!, localizedDescription)
    }

    /**
     * Writes no __typename, because NgpPlayer.toJson has already written it once for the whole
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayersPresenceQuery.OnNGPPlayerError) {
      writer.name("playerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
      writer.name("localizedDescription")
      Description.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }
  }
}
