/*
 * Converts the VideoDetails fragment between its JSON fields and the data class. fromJson takes
 * fields in any order and picks each one by its index in RESPONSE_NAMES. toJson writes the same
 * four names in a fixed order. Neither method opens or closes a JSON object, so the caller must
 * position the reader or writer inside one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoDetailsAdapters {
  object VideoDetailsAdapter : Adapter<VideoDetails> {
    /**
     * Each index in this list is the branch number used in fromJson's when, so the order of the
     * list and the order of the branches must stay matched.
     */
    @JvmField
    val RESPONSE_NAMES: List<kotlin.String> = listOf("__typename", "videoId",
        "unifiedEntityId", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VideoDetails {
      var __typename: kotlin.String? = null
      var videoId: kotlin.Int? = null
      var unifiedEntityId: kotlin.String? = null
      var title: kotlin.String? = null
      // Any selectName result other than 0 to 3 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> videoId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename, videoId or unifiedEntityId makes the !! throw. For example,
      // {"__typename":"Movie","videoId":7,"unifiedEntityId":"u"} yields VideoDetails("Movie", 7,
      // "u", null).
      return VideoDetails(
        __typename = __typename!!,
        videoId = videoId!!,
        unifiedEntityId = unifiedEntityId!!,
        title = title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VideoDetails,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("videoId")
      IntAdapter.toJson(writer, customScalarAdapters, value.videoId)
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      writer.name("title")
      // title is written even when it is null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

  }
}
