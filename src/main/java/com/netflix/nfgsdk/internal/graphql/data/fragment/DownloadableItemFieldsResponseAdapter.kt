/*
 * Converts the downloadable-item GraphQL fragment between JSON and DownloadableItemFields objects.
 * DownloadableItemFieldsAdapter reads and writes the outer fields and hands the nested
 * directDownload object to Base64DataAdapter, wrapped with obj() so that the inner adapter gets
 * its own pair of object braces. Both fromJson methods expect the reader to be inside their object
 * already. A required field that never appears makes the !! throw a NullPointerException instead
 * of producing a partial object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DownloadableItemFieldsResponseAdapter {
  object Base64DataAdapter : Adapter<DownloadableItemFields.DirectDownload> {
    val RESPONSE_NAMES: List<String> = listOf("base64Data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DownloadableItemFields.DirectDownload {
      var base64Data: String? = null
      // Fields may arrive in any order. The loop keeps reading until selectName returns an index
      // outside RESPONSE_NAMES, so a repeated key simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DownloadableItemFields.DirectDownload(
        base64Data = base64Data!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DownloadableItemFields.DirectDownload
    ) {
      // Only the name/value pair is written, with no braces, so the caller must already have
      // opened the object; in the outer adapter, obj() does that.
      writer.name("base64Data")
      StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
    }
  }

  object DownloadableItemFieldsAdapter : Adapter<DownloadableItemFields> {
    val RESPONSE_NAMES: List<String> = listOf("id", "createTimestamp", "directDownload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DownloadableItemFields {
      var id: String? = null
      var createTimestamp: Any? = null
      var directDownload: DownloadableItemFields.DirectDownload? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // createTimestamp stays as whatever value AnyAdapter builds from the raw JSON rather
          // than a typed date, and toJson writes it back through the same adapter.
          1 -> createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> directDownload = Base64DataAdapter.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DownloadableItemFields(
        id = id!!,
        createTimestamp = createTimestamp!!,
        directDownload = directDownload!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DownloadableItemFields
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createTimestamp")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)
      writer.name("directDownload")
      Base64DataAdapter.obj().toJson(writer, customScalarAdapters, value.directDownload)
    }
  }
}
