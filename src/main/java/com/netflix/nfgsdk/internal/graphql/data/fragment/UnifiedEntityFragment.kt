/*
 * Models the unified entity fragment and converts it to and from JSON. EntityFragmentAdapter reads
 * __typename and unifiedEntityId, rewinds to the start of the same object, and only when
 * __typename is Game has OnGameAdapter read the game's id and title from that object. Writing
 * produces one flat object, with the game fields after the entity's.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * The UnifiedEntity fragment that the entity treatments spread on their unifiedEntity: any entity's
 * unified id and, for a game, its id and title (fragment/selections/UnifiedEntitySelections).
 */
data class UnifiedEntityFragment(
  val __typename: String,
  val unifiedEntityId: String,
  val onGame: OnGame?,
) : Fragment.Data {
  /**
   * Null unless the entity's __typename was Game when it was read.
   */
  fun game(): OnGame? = onGame

  /**
   * Fields present only when the entity is a game; gameId is required, title may be null.
   */
  data class OnGame(
    val gameId: Int,
    val title: String?,
  )
}

object EntityFragmentImpl {
  object EntityFragmentAdapter : Adapter<UnifiedEntityFragment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "unifiedEntityId")

    /** Reads the entity's fields, then the game's from the same object once rewound. */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnifiedEntityFragment {
      var __typename: String? = null
      var unifiedEntityId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails with IllegalStateException before the reader is rewound.
      checkNotNull(__typename) { "__typename was not found" }
      // The game fields sit in the same JSON object, so the reader goes back to its start; the
      // reader passed in must be able to rewind.
      reader.rewind()
      // __typename "Game" reads an OnGame, and any other typename leaves onGame null.
      val onGame = if (possibleTypes("Game").evaluate(customScalarAdapters.variables(), __typename)) {
        OnGameAdapter.fromJson(reader, customScalarAdapters)
      } else null
      // unifiedEntityId is required, so a missing one throws NullPointerException at !!.
      return UnifiedEntityFragment(__typename, unifiedEntityId!!, onGame)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnifiedEntityFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      if (value.onGame != null) {
        // No field name precedes the game's fields, so they join the entity object, the same
        // single object fromJson reads.
        OnGameAdapter.toJson(writer, customScalarAdapters, value.onGame)
      }
    }
  }

  object OnGameAdapter : Adapter<UnifiedEntityFragment.OnGame> {
    val RESPONSE_NAMES: List<String> = listOf("gameId", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnifiedEntityFragment.OnGame {
      var gameId: Int? = null
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing gameId throws NullPointerException at !!, while a missing or null title gives
      // null.
      return UnifiedEntityFragment.OnGame(gameId!!, title)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnifiedEntityFragment.OnGame) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
