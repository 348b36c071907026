/*
 * Maps the JSON object holding a start date and an optional next start date to StartDateFields and
 * back. It uses the untyped any adapters, so each date keeps whatever JSON shape it arrives in.
 * fromJson collects the two fields in any order and then builds the object. toJson writes both
 * names, nextStartDate first.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StartDateFieldsAdapters {
  public object StartDateFieldsAdapter : Adapter<StartDateFields> {
    private val RESPONSE_NAMES: List<String> = listOf("nextStartDate", "startDate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartDateFields {
      var _nextStartDate: Any? = null
      var _startDate: Any? = null
      loop@ while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _nextStartDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // startDate is required: if the reader never offered it, the !! throws, while a missing
      // nextStartDate just stays null.
      return StartDateFields(
        nextStartDate = _nextStartDate,
        startDate = _startDate!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StartDateFields,
    ) {
      writer.name("nextStartDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.nextStartDate)

      writer.name("startDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
    }
  }
}
