/*
 * Reads and writes a game's content advisory in three nested levels. GameInfoAdapter holds the
 * optional contentAdvisory object, ContentAdvisoryAdapter reads its nine fields, and
 * DescriptorAdapter reads each entry of the descriptors list. Each level reaches the next through
 * obj(), so the inner adapter sees only that object's names. No field at any level is required, so
 * a sparse or empty object still produces a model. Reading and writing use the same keys, and
 * toJson writes every key, nulls included.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapters of the GameContentAdvisory fragment (a game's content advisory), under the name its
 * readers call; the field names are the model's.
 */
object GameInfoAdapters {
  object GameInfoAdapter : Adapter<GameContentAdvisory> {
    val RESPONSE_NAMES: List<String> = listOf("contentAdvisory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameContentAdvisory {
      var contentAdvisory: GameContentAdvisory.ContentAdvisory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing key and a JSON null both give null through nullable().
          0 -> contentAdvisory = ContentAdvisoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameContentAdvisory(contentAdvisory = contentAdvisory)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameContentAdvisory) {
      writer.name("contentAdvisory")
      ContentAdvisoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contentAdvisory)
    }
  }

  object ContentAdvisoryAdapter : Adapter<GameContentAdvisory.ContentAdvisory> {
    /**
     * Each name's position is its array slot and its case in the when below. Reordering or
     * inserting names means updating the cases and the constructor's indexes together.
     */
    val RESPONSE_NAMES: List<String> = listOf("ratingSystem", "ratingValue", "ratingOrder", "descriptor", "iconUrl",
        "sortOrder", "descriptors", "label", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameContentAdvisory.ContentAdvisory {
      // Both arrays are sized to all nine names. Strings are only stored and read at 0, 3, 4, 7
      // and 8, ints only at 1, 2 and 5, so the remaining slots stay null and are not read.
      val strings = arrayOfNulls<String>(RESPONSE_NAMES.size)
      val ints = arrayOfNulls<Int>(RESPONSE_NAMES.size)
      var descriptors: List<GameContentAdvisory.Descriptor>? = null
      while (true) {
        // Example: {"ratingValue":12,"label":"T"} sets ints[1] = 12 and strings[7] = "T", leaving
        // every other field null.
        when (val index = reader.selectName(RESPONSE_NAMES)) {
          1, 2, 5 -> ints[index] = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The list itself may be null, but its elements are read through obj() without
          // nullable(), so each entry must be an object.
          6 -> descriptors = DescriptorAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          0, 3, 4, 7, 8 -> strings[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameContentAdvisory.ContentAdvisory(
        ratingSystem = strings[0], ratingValue = ints[1], ratingOrder = ints[2], descriptor = strings[3],
        iconUrl = strings[4], sortOrder = ints[5], descriptors = descriptors, label = strings[7], description = strings[8],
      )
    }

    /**
     * Writes all nine keys in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameContentAdvisory.ContentAdvisory) {
      writer.name("ratingSystem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ratingSystem)
      writer.name("ratingValue")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingValue)
      writer.name("ratingOrder")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingOrder)
      writer.name("descriptor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.descriptor)
      writer.name("iconUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)
      writer.name("sortOrder")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sortOrder)
      writer.name("descriptors")
      DescriptorAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.descriptors)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object DescriptorAdapter : Adapter<GameContentAdvisory.Descriptor> {
    val RESPONSE_NAMES: List<String> = listOf("level", "text")

    /**
     * Both fields are optional, so an empty descriptor object yields Descriptor(level = null, text
     * = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameContentAdvisory.Descriptor {
      var level: Int? = null
      var text: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameContentAdvisory.Descriptor(level = level, text = text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameContentAdvisory.Descriptor) {
      writer.name("level")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.level)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }
}
