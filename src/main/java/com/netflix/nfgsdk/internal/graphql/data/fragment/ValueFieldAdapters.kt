/*
 * Reads and writes ValueField as JSON for Apollo. It holds a required __typename and an optional
 * string value, read by scanning names with selectName and written in FIELD_NAMES order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValueFieldAdapters {
  object ValueAdapter : Adapter<ValueField> {
    const val TYPE_ID = 8

    val FIELD_NAMES: List<String> = listOf("__typename", "value")

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValueField {
      var typename: String? = null
      var value: String? = null
      // Example: {"__typename":"X","value":null} gives indices 0 and then 1. value stays null,
      // which NullableStringAdapter allows.
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename, !! throws NullPointerException. A missing value just leaves it null.
      return ValueField(
        __typename = typename!!,
        value = value
      )
    }

    /**
     * Writes only the field names and values, not the braces around them, so the enclosing object
     * must already be open.
     */
    fun writeValue(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ValueField
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ValueField = readValue(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ValueField
    ) {
      writeValue(writer, customScalarAdapters, value)
    }
  }
}
