/*
 * Reads and writes artwork fragment data as JSON for Apollo. KeyUrlAdapter handles the inner
 * key/url object. ContextualArtworkAdapter handles the outer object, and its artwork field
 * delegates to KeyUrlAdapter wrapped with obj() and nullable(). Each fromJson runs with the reader
 * already inside an object, and each toJson writes only name/value pairs, so the surrounding
 * beginObject and endObject come from the caller or from obj().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FragmentAdapters {
  object KeyUrlAdapter : Adapter<ArtworkFragment.Artwork> {
    private val names = listOf("key","url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ArtworkFragment.Artwork {
      var key: String? = null
      var url: String? = null
      while (true) {
        // selectName returns the index in names of the next known field, skipping others, and -1
        // at the end of the object. Fields never seen stay null, and a repeated field keeps its
        // last value.
        when(reader.selectName(names)) {
          0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            return ArtworkFragment.Artwork(
              key = key,
              url = url
            )
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ArtworkFragment.Artwork
    ) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object ContextualArtworkAdapter : Adapter<ArtworkFragment> {
    private val names = listOf("artwork")

     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ArtworkFragment {
      var artwork: ArtworkFragment.Artwork? = null
      while (true) {
        when(reader.selectName(names)) {
          // obj() opens and closes the nested object around KeyUrlAdapter, and nullable() turns a
          // JSON null into a null artwork instead of reading fields.
          0 -> artwork =
              KeyUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> {
            return ArtworkFragment(
              artwork = artwork
            )
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ArtworkFragment
    ) {
      writer.name("artwork")
      KeyUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
  }
}
