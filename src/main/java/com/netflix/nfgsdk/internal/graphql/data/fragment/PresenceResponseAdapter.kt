/*
 * Converts a presence GraphQL fragment between JSON and its Kotlin model as a chain of nested
 * objects. PresenceAdapter reads "presence" with AppStatusAdapter, which reads "app" with
 * GameRefAdapter, which reads "game" with GameInfoAdapter. Each level's object is optional, so a
 * null or missing key at any depth ends the chain there instead of failing. The adapters share no
 * state: each fromJson loops over keys by their index in RESPONSE_NAMES until no listed key is
 * returned, and each toJson writes keys in list order inside an object opened by the caller or by
 * obj().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ApiErrorAdapter

public object PresenceResponseAdapter {
  public object GameRefAdapter : Adapter<Presence.GameRef> {
    public val RESPONSE_NAMES: List<String> = listOf("game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Presence.GameRef {
      var metrics: Presence.GameInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The JSON key "game" fills the model field metrics.
          0 -> metrics = GameInfoAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Presence.GameRef(
        metrics = metrics
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Presence.GameRef
    ) {
      writer.name("game")
      // Mirrors fromJson: the model field metrics goes out under the "game" key.
      GameInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.metrics)
    }
  }

  public object GameInfoAdapter : Adapter<Presence.GameInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("gameId", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Presence.GameInfo {
      var gameId: Int? = null
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // gameId is the one required field in this file, so an object such as {"title": "x"} without
      // "gameId" throws on the !! here, while title may stay null.
      return Presence.GameInfo(
        gameId = gameId!!,
        title = title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Presence.GameInfo
    ) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  public object AppStatusAdapter : Adapter<Presence.AppStatus> {
    public val RESPONSE_NAMES: List<String> = listOf("status", "app", "activeAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Presence.AppStatus {
      var status: ApiError? = null
      var app: Presence.GameRef? = null
      var activeAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrapped in nullable(), so a JSON null yields a null status instead of reaching
          // ApiErrorAdapter.
          0 -> status = ApiErrorAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> app = GameRefAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // activeAt stays untyped: NullableAnyAdapter reads any JSON value, including null, into
          // an Any?, and toJson writes it back the same way.
          2 -> activeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Presence.AppStatus(
        status = status,
        app = app,
        activeAt = activeAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Presence.AppStatus
    ) {
      writer.name("status")
      ApiErrorAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("app")
      // A null app is written as JSON null, because the nullable() wrapper handles it before
      // GameRefAdapter runs.
      GameRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.app)
      writer.name("activeAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.activeAt)
    }
  }

  public object PresenceAdapter : Adapter<Presence> {
    public val RESPONSE_NAMES: List<String> = listOf("presence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Presence {
      var metric: Presence.AppStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The JSON key "presence" fills the model field metric, and a missing key leaves it null
          // while Presence is still built.
          0 -> metric = AppStatusAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Presence(
        metric = metric
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Presence
    ) {
      writer.name("presence")
      AppStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.metric)
    }
  }
}
