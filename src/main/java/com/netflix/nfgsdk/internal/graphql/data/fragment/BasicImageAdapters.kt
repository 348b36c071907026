/*
 * Converts BasicImage to and from JSON with Apollo's reader and writer. read collects the two
 * fields by their position in RESPONSE_NAMES, and write emits them in that same order. Neither
 * method opens or closes the JSON object, so the caller must already be positioned inside it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BasicImageAdapters {
  /**
   * Reads and writes the JSON fields `key` and `url`.
   */
  object BasicImageAdapter : Adapter<BasicImage> {
    public val RESPONSE_NAMES: List<String> = listOf("key", "url")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): BasicImage =
        read(reader, adapters)

    public fun read(reader: JsonReader, adapters: CustomScalarAdapters): BasicImage {
      var key: String? = null
      var url: String? = null

      while(true) {
        // selectName gives 0 for "key" and 1 for "url", and any other result ends the loop; a
        // field that never appears stays null in the result.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> key = NullableStringAdapter.fromJson(reader, adapters)
          1 -> url = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      return BasicImage(
        key = key,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: BasicImage,
    ) = write(writer, adapters, value)

    public fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: BasicImage,
    ) {
      // Both names are always written, and a null value is written as JSON null rather than being
      // left out.
      writer.name("key")
      NullableStringAdapter.toJson(writer, adapters, value.key)

      writer.name("url")
      NullableStringAdapter.toJson(writer, adapters, value.url)
    }
  }
}
