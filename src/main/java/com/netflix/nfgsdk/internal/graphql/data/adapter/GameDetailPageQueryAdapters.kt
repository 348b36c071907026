/*
 * Decodes and encodes the JSON of the game detail page query in three nested layers: GamesAdapter
 * reads the games list, GameAdapter reads each game's __typename and unifiedEntityId, and
 * GameDetailsAdapter hands that same game object to six fragment adapters. obj(true) buffers each
 * game object so the reader can be rewound to its start, which lets GameAdapter and then every
 * fragment adapter scan it in turn. Writing follows the same order, adding fields by name into an
 * object that is already open.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector.GameDataAdapter as CategoryDetailsAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.ContextualArtworkAdapter as GamePageDetailsAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameInfoAdapters.GameInfoAdapter as InstalledGameDetailsAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetailsAdapters.GameDetailsAdapter as NotInstalledGameDetailsAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.OriginGameDetailsAdapters.OriginGameDetailsAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameWithSubGameAdapters.GameWithSubGameAdapter as RemovedGameDetailsAdapter

object GameDetailPageQueryAdapters {
  object GamesAdapter : Adapter<PinotGameDetailPageQuery.Data> {
    /**
     * selectName returns the index of the matched name in this list, so 0 means games.
     */
    val RESPONSE_NAMES = listOf("games")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGameDetailPageQuery.Data {
      var games: List<PinotGameDetailPageQuery.Game?>? = null

      // Loops until selectName returns anything other than 0, which ends the object; if games
      // never appears it stays null and Data gets a null list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The shape is a nullable list of nullable games: for [ {…}, null ] the result holds one
          // Game and one null. The true passed to obj buffers each game so GameAdapter can rewind
          // it.
          0 -> games = GameAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PinotGameDetailPageQuery.Data(
          games = games
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGameDetailPageQuery.Data) {
      writer.name("games")
      GameAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.games)
    }
  }

  object GameAdapter : Adapter<PinotGameDetailPageQuery.Game> {
    val RESPONSE_NAMES = listOf("__typename", "unifiedEntityId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGameDetailPageQuery.Game {
      var __typename: String? = null
      var unifiedEntityId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Checked before rewinding, so a missing __typename throws IllegalStateException before any
      // fragment is read; a missing unifiedEntityId instead throws NullPointerException at the !!
      // below.
      check(__typename != null) {
        "__typename was not found"
      }
      // Returns to the start of the buffered game object so GameDetailsAdapter reads it from the
      // beginning, including __typename, rather than from where this loop stopped.
      reader.rewind()
      val details = GameDetailsAdapter.fromJson(reader, customScalarAdapters)
      return PinotGameDetailPageQuery.Game(
          __typename = __typename,
          unifiedEntityId = unifiedEntityId!!,
          details = details
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGameDetailPageQuery.Game) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      // The detail fields go into the same object, after the two fields written above.
      GameDetailsAdapter.toJson(writer, customScalarAdapters, value.details)
    }
  }

  /**
   * Builds GameDetails by reading one game object seven times, once here for __typename and once
   * for each fragment adapter, with every pass starting from the same buffered position.
   */
  object GameDetailsAdapter : Adapter<PinotGameDetailPageQuery.GameDetails> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotGameDetailPageQuery.GameDetails {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      // Each fragment reads the same object again from its start.
      reader.rewind()
      val categoryDetails0 = CategoryDetailsAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val installedGameDetails0 = InstalledGameDetailsAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val notInstalledGameDetails0 = NotInstalledGameDetailsAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val originGameDetails0 = OriginGameDetailsAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val removedGameDetails0 = RemovedGameDetailsAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val gamePageDetails0 = GamePageDetailsAdapter.fromJson(reader, customScalarAdapters)

      return PinotGameDetailPageQuery.GameDetails(
          __typename = __typename,
          categoryDetails = categoryDetails0,
          installedGameDetails = installedGameDetails0,
          notInstalledGameDetails = notInstalledGameDetails0,
          originGameDetails = originGameDetails0,
          removedGameDetails = removedGameDetails0,
          gamePageDetails = gamePageDetails0
      )
    }

    /**
     * Writes __typename, then each fragment adapter adds its fields to the one open object, in the
     * same order that fromJson reads them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotGameDetailPageQuery.GameDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CategoryDetailsAdapter.toJson(writer, customScalarAdapters, value.categoryDetails)
      InstalledGameDetailsAdapter.toJson(writer, customScalarAdapters, value.installedGameDetails)
      NotInstalledGameDetailsAdapter.toJson(writer, customScalarAdapters, value.notInstalledGameDetails)
      OriginGameDetailsAdapter.toJson(writer, customScalarAdapters, value.originGameDetails)
      RemovedGameDetailsAdapter.toJson(writer, customScalarAdapters, value.removedGameDetails)
      GamePageDetailsAdapter.toJson(writer, customScalarAdapters, value.gamePageDetails)
    }
  }
}
