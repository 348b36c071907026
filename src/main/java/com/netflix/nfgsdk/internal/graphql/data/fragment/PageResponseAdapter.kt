/*
 * Converts a page object, imported under the name Page, between JSON and Kotlin for Apollo.
 * PageAdapter reads the page's flat fields and passes trackingInfo to TrackingAdapter.
 * TrackingAdapter reads __typename and requestId, then rewinds to the start of the same object.
 * Only for PinotGamesSdkPageTrackingInfo does it let GameIdsAdapter read game fields from that
 * object too. trackingInfo is wrapped with obj(true) so the rewind has a buffered object to return
 * to. Each toJson writes names in RESPONSE_NAMES order, with the game fields written flat inside
 * the tracking object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError as Page

object PageResponseAdapter {
  object PageAdapter : Adapter<Page> {
    /**
     * Each name's position is the index matched by fromJson's when branches, so reordering or
     * renaming an entry must move its branch too.
     */
    val RESPONSE_NAMES: List<String> = listOf("expiresTime", "id", "version", "sessionId", "displayString", "trackingInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Page {
      var expiresTime: Any? = null
      var id: String? = null
      var version: String? = null
      var sessionId: String? = null
      var displayString: String? = null
      var trackingInfo: Page.Tracking? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // expiresTime is kept as the raw JSON value NullableAnyAdapter reads, such as a string,
          // number, map or list, or null.
          0 -> expiresTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> version = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> sessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> trackingInfo = TrackingAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is required: if it is absent, !! throws a NullPointerException, while the other
      // fields default to null.
      return Page(
          expiresTime = expiresTime,
          id = id!!,
          version = version,
          sessionId = sessionId,
          displayString = displayString,
          trackingInfo = trackingInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Page) {
      writer.name("expiresTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expiresTime)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("version")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("sessionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
      writer.name("displayString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)
      writer.name("trackingInfo")
      TrackingAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.trackingInfo)
    }
  }

  object TrackingAdapter : Adapter<Page.Tracking> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "requestId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Page.Tracking {
      var __typename: String? = null
      var requestId: String? = null
      // gameIds is not in RESPONSE_NAMES; it is filled after the rewind below, from the same
      // object's fields.
      var gameIds: Page.GameIds? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> requestId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // checkNotNull throws IllegalStateException with this message when the object has no
      // __typename, before any type check runs.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the type-conditional fields are read from the same object.
      reader.rewind()
      // GameIdsAdapter rereads the whole object and skips __typename and requestId, so both sets
      // of fields share one JSON object. Any other __typename leaves gameIds null.
      gameIds = if (possibleTypes("PinotGamesSdkPageTrackingInfo").evaluate(customScalarAdapters.variables(), __typename)) {
          GameIdsAdapter.fromJson(reader, customScalarAdapters) } else null
      return Page.Tracking(
          __typename = __typename,
          requestId = requestId!!,
          gameIds = gameIds
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Page.Tracking) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("requestId")
      StringAdapter.toJson(writer, customScalarAdapters, value.requestId)
      // gameIds has no name of its own, so its fields are written into the tracking object only
      // when present, matching how fromJson reads them.
      if (value.gameIds != null) { GameIdsAdapter.toJson(writer, customScalarAdapters, value.gameIds) }
    }
  }

  object GameIdsAdapter : Adapter<Page.GameIds> {
    val RESPONSE_NAMES: List<String> = listOf("gameId", "gameUnifiedEntityId")

    /**
     * Either field may be absent or null and then stays null, so an object with neither yields
     * GameIds(null, null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Page.GameIds {
      var gameId: String? = null
      var gameUnifiedEntityId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> gameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> gameUnifiedEntityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Page.GameIds(
          gameId = gameId,
          gameUnifiedEntityId = gameUnifiedEntityId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Page.GameIds) {
      writer.name("gameId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("gameUnifiedEntityId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameUnifiedEntityId)
    }
  }
}
