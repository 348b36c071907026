/*
 * Decodes a polymorphic video reference in two passes. The first pass reads __typename. The reader
 * is then rewound, and the same object is parsed as VideoDetails only when the typename is one of
 * the listed video types. Otherwise videoDetails stays null. When encoding, the typename is
 * written first and the details fields follow only if they are present.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object VideoReferenceAdapters {
  object VideoReferenceAdapter : Adapter<VideoReference> {
    @JvmField
    val RESPONSE_NAMES: List<kotlin.String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VideoReference {
      var __typename: kotlin.String? = null
      var videoDetails: VideoDetails? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException with this message.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // The first loop has already consumed the object's fields, so rewinding lets
      // VideoDetailsAdapter read them again from the start.
      reader.rewind()
      // The video details are only present for the video types listed here
      if (possibleTypes("Episode","Movie","Season","Show","Supplemental").evaluate(
          customScalarAdapters.variables(),
          __typename
        )) {
        // For example, "Movie" reaches this call, while a typename outside the list leaves
        // videoDetails null.
        videoDetails = VideoDetailsAdapters.VideoDetailsAdapter.fromJson(reader, customScalarAdapters)
      }

      return VideoReference(
        __typename = __typename,
        videoDetails = videoDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VideoReference
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // For a reference without details, only __typename is written.
      value.videoDetails?.let { VideoDetailsAdapters.VideoDetailsAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }
}
