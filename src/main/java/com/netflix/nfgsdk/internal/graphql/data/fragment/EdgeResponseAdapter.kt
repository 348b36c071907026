/*
 * Converts an Edge between JSON and its Kotlin form for Apollo: EdgeAdapter reads and writes id,
 * cursor and an optional node, and hands the node object to ItemAdapter. ItemAdapter reads
 * __typename, rewinds to the start of the same object, and reads the section fields with
 * SectionResponseAdapter.SectionAdapter only when that type is one of the listed section types.
 * Because of that rewind, the node is wrapped with obj(true), which buffers the object. Writing
 * mirrors reading and puts the section fields flat beside __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionFieldsAdapters as SectionResponseAdapter

object EdgeResponseAdapter {
  object EdgeAdapter : Adapter<Edge> {
    val RESPONSE_NAMES: List<String> = listOf("id", "cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
      var id: String? = null
      var cursor: String? = null
      var node: Edge.Item? = null
      // Loops until selectName returns -1, once no field from RESPONSE_NAMES is left, so the
      // fields may come in any order and other names are skipped.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> node = ItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id or cursor makes !! throw a NullPointerException, while a missing or null node
      // stays null.
      return Edge(
          id = id!!,
          cursor = cursor!!,
          node = node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      ItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object ItemAdapter : Adapter<Edge.Item> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge.Item {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the section fields are read from the same object.
      reader.rewind()
      // For example, __typename PinotListSection reads the section, while any type outside this
      // list leaves section null.
      val section = if (possibleTypes("PinotCarouselSection", "PinotGallerySection", "PinotListSection", "PinotNestedCarouselSection", "PinotNestedSection", "PinotSingleItemSection", "PinotZeroItemsSection").evaluate(customScalarAdapters.variables(), __typename)) {
            SectionResponseAdapter.SectionAdapter.fromJson(reader, customScalarAdapters)   } else
          null
      return Edge.Item(
          __typename = __typename,
          section = section
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.section != null) { SectionResponseAdapter.SectionAdapter.toJson(writer, customScalarAdapters, value.section) }
    }
  }
}
