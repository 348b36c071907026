/*
 * Holds the zero-items section fragment as its single __typename and converts it to and from JSON:
 * ZeroItemsSectionAdapter reads that one field from the current object and writes it back under
 * the same name.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The zero-items section fragment: a section without entities, whose text is the section's
 * displayString; it selects only its typename.
 */
data class PinotZeroItemsSection(
  val __typename: String,
) : Fragment.Data

object ZeroItemsSectionFieldsAdapters {
  object ZeroItemsSectionAdapter : Adapter<PinotZeroItemsSection> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotZeroItemsSection {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only index 0, "__typename", is stored; no other field of the object sets anything.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A section object without __typename fails with IllegalStateException instead of producing
      // a fragment.
      return PinotZeroItemsSection(__typename = checkNotNull(__typename) { "__typename was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotZeroItemsSection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
