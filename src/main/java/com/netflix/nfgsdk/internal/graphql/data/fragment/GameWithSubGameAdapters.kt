/*
 * Converts the game-with-subgame fragment between JSON and GameWithSubGame. GameWithSubGameAdapter
 * reads the single subGame field and passes its nested object to SubGameAdapter through
 * obj().nullable(). SubGameAdapter then fills the two optional string fields. Writing follows the
 * same path in the other direction.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GameWithSubGameAdapters {

  object SubGameAdapter : Adapter<GameWithSubGame.SubGame> {
    val RESPONSE_NAMES = listOf("universalLinkUri", "displaySubtitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameWithSubGame.SubGame {
      // Both fields are nullable, so an object missing either of them still yields a SubGame with
      // that field null rather than an error.
      var _universalLinkUri: String? = null
      var _displaySubtitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _universalLinkUri = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displaySubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameWithSubGame.SubGame(
          universalLinkUri = _universalLinkUri,
          displaySubtitle = _displaySubtitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameWithSubGame.SubGame
    ) {
      // Both names are always written, and a null value is emitted as JSON null rather than left
      // out.
      writer.name("universalLinkUri")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.universalLinkUri)
      writer.name("displaySubtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displaySubtitle)
    }
  }


  object GameWithSubGameAdapter : Adapter<GameWithSubGame> {
    val RESPONSE_NAMES = listOf("subGame")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameWithSubGame {
      var _subGame: GameWithSubGame.SubGame? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the adapter read the value as its own nested JSON object. nullable() turns
          // a JSON null into a null subGame instead of trying to read an object.
          0 -> _subGame = SubGameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameWithSubGame(
          subGame = _subGame
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GameWithSubGame
    ) {
      writer.name("subGame")
      // A null subGame is written as JSON null. Otherwise obj() opens and closes the nested object
      // around SubGameAdapter's two fields.
      SubGameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.subGame)
    }
  }
}
