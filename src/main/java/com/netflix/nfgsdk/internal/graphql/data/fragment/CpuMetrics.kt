/*
 * Converts between a JSON object with an optional "value" string and a ValueFragment, in both
 * directions. fromJson and toJson only delegate to read and write. Those two work on the fields of
 * an object the caller has already opened, so nothing here begins or ends the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CpuMetrics {
    object TextFieldsAdapter : Adapter<ValueFragment> {
        @JvmField
        val RESPONSE_NAMES = listOf("value")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ValueFragment {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ValueFragment,
        ) {
            write(writer, customScalarAdapters, value)
        }

        const val VERSION = 8

        fun read(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): ValueFragment {
            var value: String? = null

            // selectName returns -1 once no listed field is left, which ends the loop. An absent
            // "value" stays null, and a repeated key keeps the last string read.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            return ValueFragment(value)
        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: ValueFragment,
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, adapters, value.value)
        }
    }
}
