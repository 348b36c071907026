/*
 * Maps the JSON of the localized logo query into nested Data, GlobalAsset and Artwork values and
 * back. GlobalAssetsAdapter reads a possibly null list of possibly null objects, each read by
 * ArtworkAdapter. ArtworkAdapter's artwork field is in turn a possibly null object read by
 * UrlAdapter. Every field at every level is nullable, so absent names leave nulls instead of
 * throwing.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery as GlobalAssetsOperation

public object GlobalAssetsAdapters {
  public object UrlAdapter : Adapter<GlobalAssetsOperation.Artwork> {
    @JvmField
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GlobalAssetsOperation.Artwork {
      var url: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing url both leave url null.
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GlobalAssetsOperation.Artwork(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GlobalAssetsOperation.Artwork,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.url)
    }
  }

  public object GlobalAssetsAdapter : Adapter<GlobalAssetsOperation.Data> {
    @JvmField
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("globalAssets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GlobalAssetsOperation.Data {
      var globalAssets: List<GlobalAssetsOperation.GlobalAsset?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrapper chain reads outside-in. The last nullable() accepts null for the whole
          // field, list() reads the array, the inner nullable() accepts null elements, and obj()
          // opens each element for ArtworkAdapter. For example, [null, {"artwork":null}] gives a
          // two-item list whose first entry is null.
          0 -> globalAssets =
              ArtworkAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GlobalAssetsOperation.Data(
        globalAssets = globalAssets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GlobalAssetsOperation.Data,
    ) {
      writer.name("globalAssets")
      // Writing uses the same chain, so a null list is written as JSON null and null elements stay
      // null inside the array.
      ArtworkAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.globalAssets)
    }
  }

  public object ArtworkAdapter : Adapter<GlobalAssetsOperation.GlobalAsset> {
    @JvmField
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("artwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GlobalAssetsOperation.GlobalAsset {
      var artwork: GlobalAssetsOperation.Artwork? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An artwork given as JSON null becomes a null Artwork, not an Artwork with a null url.
          0 -> artwork = UrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GlobalAssetsOperation.GlobalAsset(
        artwork = artwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GlobalAssetsOperation.GlobalAsset,
    ) {
      writer.name("artwork")
      UrlAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.artwork)
    }
  }
}
