/*
 * Decodes and re-encodes the response data of the aliased current-game billboard query. Response
 * is the entry point; it hands ngpCurrentPlatformGame to CurrentPlatformGame, which hands game to
 * Game, which hands heroImageAsset to HeroImageAsset, while GatewayRequestDetails handles the
 * sibling field. Each fromJson matches the reader's next key against its name list, stores the
 * value by the returned index and stops when the result is not an index of that list, then builds
 * the model. Each toJson writes the same keys in list order. Nested objects are wrapped with
 * obj().nullable(), so a JSON null becomes a null property and a null property is written as JSON
 * null.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery as CurrentPlatformGameRequest

/**
 * Response adapters for [CurrentPlatformGameRequest].
 */
object GameAdapters {
    object Response : Adapter<CurrentPlatformGameRequest.Data> {
        /**
         * The position of each name in this list is the index that the when branches in fromJson
         * test, so reordering the list without changing the branches would put values into the
         * wrong fields.
         */
        val RESPONSE_NAMES__: List<String> = listOf("ngpCurrentPlatformGame", "gatewayRequestDetails")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlatformGameRequest.Data {
          var ngpCurrentPlatformGame: CurrentPlatformGameRequest.NgpCurrentPlatformGame? = null
          var gatewayRequestDetails: CurrentPlatformGameRequest.GatewayRequestDetails? = null

          // Each pass reads one key. A key that appears twice overwrites the earlier value, and a
          // key that never appears leaves its variable null.
          while(true) {
            when(reader.selectName(RESPONSE_NAMES__)) {
              0 -> ngpCurrentPlatformGame = CurrentPlatformGame.obj().nullable().fromJson(reader, customScalarAdapters)
              1 -> gatewayRequestDetails = GatewayRequestDetails.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Both top-level fields are passed through without !!, so an empty object still decodes
          // to Data(null, null).
          return CurrentPlatformGameRequest.Data(
            ngpCurrentPlatformGame = ngpCurrentPlatformGame,
            gatewayRequestDetails = gatewayRequestDetails
          )
        }

        /**
         * Writes keys in the same order as RESPONSE_NAMES__, and each null property is emitted as
         * JSON null instead of being left out.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: CurrentPlatformGameRequest.Data
        ) {
          writer.name("ngpCurrentPlatformGame")
          CurrentPlatformGame.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlatformGame)
          writer.name("gatewayRequestDetails")
          GatewayRequestDetails.obj().nullable().toJson(writer, customScalarAdapters, value.gatewayRequestDetails)
        }
      }

    object Game : Adapter<CurrentPlatformGameRequest.Game> {
        val GAME_NAMES__: List<String> = listOf("gameId", "unifiedEntityId", "heroImageAsset")

        /**
         * Reads gameId as an integer and unifiedEntityId as a string through the non-null scalar
         * adapters, and reads heroImageAsset through the nullable object wrapper.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlatformGameRequest.Game {
          var gameId: Int? = null
          var unifiedEntityId: String? = null
          var heroImageAsset: CurrentPlatformGameRequest.HeroImageAsset? = null

          while(true) {
            when(reader.selectName(GAME_NAMES__)) {
              0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
              1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> heroImageAsset = HeroImageAsset.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // gameId and unifiedEntityId are required. If either key was never matched, !! throws
          // NullPointerException, so {"heroImageAsset": null} fails, while {"gameId": 7,
          // "unifiedEntityId": "x"} yields a Game whose heroImageAsset is null.
          return CurrentPlatformGameRequest.Game(
            gameId = gameId!!,
            unifiedEntityId = unifiedEntityId!!,
            heroImageAsset = heroImageAsset
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: CurrentPlatformGameRequest.Game
        ) {
          writer.name("gameId")
          IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
          writer.name("unifiedEntityId")
          StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
          writer.name("heroImageAsset")
          HeroImageAsset.obj().nullable().toJson(writer, customScalarAdapters, value.heroImageAsset)
        }
      }

    object GatewayRequestDetails : Adapter<CurrentPlatformGameRequest.GatewayRequestDetails> {
        val GATEWAYREQUESTDETAILS_NAMES__: List<String> = listOf("__typename", "requestId")

        /**
         * __typename is read with the non-null StringAdapter, while requestId uses
         * NullableStringAdapter and so accepts JSON null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlatformGameRequest.GatewayRequestDetails {
          var __typename: String? = null
          var requestId: String? = null

          while(true) {
            when(reader.selectName(GATEWAYREQUESTDETAILS_NAMES__)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> requestId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // A missing __typename makes !! throw, whereas a missing requestId simply leaves it
          // null.
          return CurrentPlatformGameRequest.GatewayRequestDetails(
            __typename = __typename!!,
            requestId = requestId
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: CurrentPlatformGameRequest.GatewayRequestDetails
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("requestId")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.requestId)
        }
      }

    object HeroImageAsset : Adapter<CurrentPlatformGameRequest.HeroImageAsset> {
        val HEROIMAGEASSET_NAMES__: List<String> = listOf("url", "key")

        /**
         * Both keys are read with the nullable string adapter, so either one may be null or
         * absent.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlatformGameRequest.HeroImageAsset {
          var url: String? = null
          var key: String? = null

          while(true) {
            when(reader.selectName(HEROIMAGEASSET_NAMES__)) {
              0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              1 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Neither field is forced with !!, so an empty object decodes to HeroImageAsset(url =
          // null, key = null).
          return CurrentPlatformGameRequest.HeroImageAsset(
            url = url,
            key = key
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: CurrentPlatformGameRequest.HeroImageAsset
        ) {
          writer.name("url")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
          writer.name("key")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        }
      }

    object CurrentPlatformGame : Adapter<CurrentPlatformGameRequest.NgpCurrentPlatformGame> {
        /**
         * The list has one name, so 0 is the only index that stores a value; any other result ends
         * the loop.
         */
        val CURRENTPLATFORMGAME_NAMES__: List<String> = listOf("game")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlatformGameRequest.NgpCurrentPlatformGame {
          var game: CurrentPlatformGameRequest.Game? = null

          while(true) {
            when(reader.selectName(CURRENTPLATFORMGAME_NAMES__)) {
              0 -> game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // game may be null here, either because the key held JSON null or because it was never
          // matched.
          return CurrentPlatformGameRequest.NgpCurrentPlatformGame(
            game = game
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: CurrentPlatformGameRequest.NgpCurrentPlatformGame
        ) {
          writer.name("game")
          // Writes game as a nested object, or as JSON null when it is absent.
          Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
        }
      }
}
