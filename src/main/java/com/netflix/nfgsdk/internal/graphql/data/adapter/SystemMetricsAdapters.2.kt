package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.ReleaseStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.GameTrialStatusAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ReleaseStatusAdapter

/**
 * Each fromJson here matches fields by name in any order until selectName gives an index outside
 * its when. A field that never appears stays null, and a repeated one keeps its last value.
 */
object SystemMetricsAdapters {
  object UrlKeyAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Artwork> {
    /**
     * Positions in FIELD_NAMES are the indices matched in fromJson. Reordering the list without
     * the when branches sends values to the wrong fields.
     */
    @JvmField val FIELD_NAMES = listOf("url", "key")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Artwork {
      var _url: String? = null
      var _key: String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Artwork(
              url = _url,
              key = _key
      )
    }

    /**
     * Both names are written even when a value is null, as an explicit JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Artwork) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  /**
   * This adapter covers the top-level data of NgpCurrentPlatformGameQuery, whose single field is
   * ngpCurrentPlatformGame.
   */
  object CurrentGameAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Data> {
    @JvmField val FIELD_NAMES = listOf("ngpCurrentPlatformGame")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Data {
      var _ngpCurrentPlatformGame: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // Plain obj() is enough here, since nothing below rewinds the reader.
          0 -> _ngpCurrentPlatformGame = GameStateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response with ngpCurrentPlatformGame absent or null gives Data with game = null.
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Data(
              game = _ngpCurrentPlatformGame
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Data) {
      writer.name("ngpCurrentPlatformGame")
      GameStateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  object GameStateAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame> {
    @JvmField val FIELD_NAMES = listOf("ngpReleaseStatus", "ngpGameSunset", "ngpSignupConfig", "game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame {
      var _ngpReleaseStatus: ReleaseStatus? = null
      var _ngpGameSunset: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpGameSunset? = null
      var _ngpSignupConfig: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpSignupConfig? = null
      var _game: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Game? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> _ngpReleaseStatus = ReleaseStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Each nested object is optional, so a JSON null leaves the field null instead of
          // failing.
          1 -> _ngpGameSunset = SunsetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _ngpSignupConfig = TrialStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _game = GameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame(
              releaseStatus = _ngpReleaseStatus,
              sunset = _ngpGameSunset,
              signupConfig = _ngpSignupConfig,
              game = _game
      )
    }

    /**
     * This writes the JSON names from FIELD_NAMES (ngpReleaseStatus), not the property names
     * (releaseStatus), so the output parses back through fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame) {
      writer.name("ngpReleaseStatus")
      ReleaseStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.releaseStatus)
      writer.name("ngpGameSunset")
      SunsetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sunset)
      writer.name("ngpSignupConfig")
      TrialStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signupConfig)
      writer.name("game")
      GameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  object SunsetAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpGameSunset> {
    @JvmField val FIELD_NAMES = listOf("ngpSunsetDate", "ngpDisplaySunsetWarning")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpGameSunset {
      // This stays Any? because the sunset date is passed through as whatever the reader yields,
      // with no date parsing. toJson writes that value back as it is.
      var _ngpSunsetDate: Any? = null
      var _ngpDisplaySunsetWarning: Boolean? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> _ngpSunsetDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ngpDisplaySunsetWarning = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpGameSunset(
              sunsetDate = _ngpSunsetDate,
              displaySunsetWarning = _ngpDisplaySunsetWarning
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpGameSunset) {
      writer.name("ngpSunsetDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.sunsetDate)
      writer.name("ngpDisplaySunsetWarning")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displaySunsetWarning)
    }
  }

  object TrialStatusAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpSignupConfig> {
    @JvmField val FIELD_NAMES = listOf("gameTrialStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpSignupConfig {
      var _gameTrialStatus: NGP_GameTrialStatus? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> _gameTrialStatus = GameTrialStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpSignupConfig(
              trialStatus = _gameTrialStatus
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpSignupConfig) {
      writer.name("gameTrialStatus")
      GameTrialStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.trialStatus)
    }
  }

  object GameAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Game> {
    @JvmField val FIELD_NAMES = listOf("gameId", "title", "artwork", "hasBeenPlayed")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Game {
      var _gameId: Int? = null
      var _title: String? = null
      var _artwork: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Artwork? = null
      var _hasBeenPlayed: Boolean? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // gameId and hasBeenPlayed use non-null adapters, so a JSON null for either fails while
          // reading.
          0 -> _gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // artwork goes through UrlKeyAdapter, where url and key are each optional.
          2 -> _artwork = UrlKeyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _hasBeenPlayed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If gameId or hasBeenPlayed never appears, !! throws NullPointerException. title and
      // artwork may stay null.
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Game(
              gameId = _gameId!!,
              title = _title,
              artwork = _artwork,
              hasBeenPlayed = _hasBeenPlayed!!
      )
    }

    /**
     * Fields are written in FIELD_NAMES order, and a null title or artwork is written as null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Game
    ) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("artwork")
      UrlKeyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
      writer.name("hasBeenPlayed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasBeenPlayed)
    }
  }
}
