/*
 * Reads and writes a game's recommended trailer as a chain of nested objects. The top level holds
 * gameId and an optional recommendedTrailer, which holds an optional trailer. The trailer holds a
 * title, a duration and optional artwork and preview objects. Each optional object passes through
 * obj().nullable(), so a missing or null one becomes null without failing the read. gameId, title
 * and duration are the only required fields: they are read with the non-null IntAdapter or
 * StringAdapter and then forced with !!, so a missing one aborts the whole read. Every toJson
 * writes all of its keys, nulls included.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapters of the GameTrailer fragment (a game's recommended trailer), under the name the game
 * detail page's adapter calls; the field names are the model's.
 */
object OriginGameDetailsAdapters {
  object OriginGameDetailsAdapter : Adapter<GameTrailer> {
    val RESPONSE_NAMES: List<String> = listOf("gameId", "recommendedTrailer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTrailer {
      var gameId: Int? = null
      var recommendedTrailer: GameTrailer.RecommendedTrailer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter expects a number, so a JSON null gameId fails here, before the !! below.
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          // A missing or null recommendedTrailer gives null; the game itself is still returned.
          1 -> recommendedTrailer = RecommendedTrailerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without any gameId key throws NullPointerException here, even when
      // recommendedTrailer was read.
      return GameTrailer(gameId = gameId!!, recommendedTrailer = recommendedTrailer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameTrailer) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("recommendedTrailer")
      RecommendedTrailerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recommendedTrailer)
    }
  }

  object RecommendedTrailerAdapter : Adapter<GameTrailer.RecommendedTrailer> {
    val RESPONSE_NAMES: List<String> = listOf("trailer")

    /**
     * trailer is optional, so an empty recommendedTrailer object yields RecommendedTrailer(trailer
     * = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTrailer.RecommendedTrailer {
      var trailer: GameTrailer.Trailer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> trailer = TrailerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameTrailer.RecommendedTrailer(trailer = trailer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameTrailer.RecommendedTrailer) {
      writer.name("trailer")
      TrailerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.trailer)
    }
  }

  object TrailerAdapter : Adapter<GameTrailer.Trailer> {
    val RESPONSE_NAMES: List<String> = listOf("title", "duration", "artwork", "preview")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTrailer.Trailer {
      var title: String? = null
      var duration: Int? = null
      var artwork: GameTrailer.Artwork? = null
      var preview: GameTrailer.Preview? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter and IntAdapter expect non-null values, so a JSON null title or duration
          // fails at the read itself, not at the !! below.
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> artwork = ArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> preview = PreviewAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A trailer object lacking the title or duration key throws NullPointerException here;
      // artwork and preview may be null.
      return GameTrailer.Trailer(title = title!!, duration = duration!!, artwork = artwork, preview = preview)
    }

    /**
     * Writes title and duration as plain values and the two sub-objects through obj().nullable(),
     * so a null artwork or preview becomes JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameTrailer.Trailer) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("artwork")
      ArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
      writer.name("preview")
      PreviewAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.preview)
    }
  }

  object ArtworkAdapter : Adapter<GameTrailer.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf("url", "alt")

    /**
     * url and alt are both optional strings; an empty artwork object gives Artwork(null, null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTrailer.Artwork {
      var url: String? = null
      var alt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> alt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameTrailer.Artwork(url = url, alt = alt)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameTrailer.Artwork) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("alt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alt)
    }
  }

  object PreviewAdapter : Adapter<GameTrailer.Preview> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    /**
     * The preview object carries one optional integer, value; a missing or null value gives
     * Preview(value = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameTrailer.Preview {
      var value: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameTrailer.Preview(value = value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameTrailer.Preview) {
      writer.name("value")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
