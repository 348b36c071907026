/*
 * Reads and writes a button item as JSON for Apollo. __typename is always handled, and the
 * PinotHawkinsButton fields only when the typename matches. Reading first scans the object for
 * __typename, rewinds the reader, and then hands the same object to the button value adapter.
 * Writing emits __typename first, followed by any button fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotButton as Item

object ProcFileReaderParseException {
  object ItemAdapter : Adapter<Item> {
    /**
     * The first pass matches only __typename, and the loop ends once selectName returns anything
     * but 0.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item
        = readItem(reader, customScalarAdapters)

    fun writeItem(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // With no button part, only __typename is written.
      if (value.asPinotHawkinsButton != null) {
        BatteryLevelAdapters.ProcessorsConfAdapter.writeValue(writer, customScalarAdapters, value.asPinotHawkinsButton)
      }
    }

    fun readItem(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException, because choosing the button fragment
      // below depends on it.
      check(__typename != null) { "__typename was not found" }
      // Rewinding lets the button adapter read this object again from its start, including fields
      // the first pass did not consume.
      reader.rewind()
      // The button fragment is only read when the typename matches it
      var asPinotHawkinsButton: PinotHawkinsButton? = null
      // The typename is checked against PinotHawkinsButton using the query variables. A typename
      // of PinotHawkinsButton gives true and reads the button, while any other typename leaves
      // asPinotHawkinsButton null.
      if (__typename?.let {
        possibleTypes("PinotHawkinsButton").evaluate(customScalarAdapters.variables(), it)
      } == true) {
        asPinotHawkinsButton = BatteryLevelAdapters.ProcessorsConfAdapter.readValue(reader, customScalarAdapters)
      }
      return Item(
        __typename = __typename,
        asPinotHawkinsButton = asPinotHawkinsButton,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Item) {
        writeItem(writer, customScalarAdapters, value)
    }
  }
}
