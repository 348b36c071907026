/*
 * Reads and writes the "value" field of a JSON object as a CpuFrequencyMetricsCollectorInitializer
 * that holds a nullable string. The Adapter entry points forward to readValue and writeValue, so
 * callers may use either pair. Both act only on the fields inside an object the caller has already
 * opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CpuMetricsCollector {
    object CpuMetricsCollectorAdapter : Adapter<CpuFrequencyMetricsCollectorInitializer> {
        @JvmField
        val RESPONSE_NAMES = listOf("value")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CpuFrequencyMetricsCollectorInitializer {
            return readValue(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CpuFrequencyMetricsCollectorInitializer,
        ) {
            writeValue(writer, customScalarAdapters, value)
        }

        const val VERSION = 8

        fun readValue(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): CpuFrequencyMetricsCollectorInitializer {
            // This stays null when the key is absent or holds JSON null, so both {} and
            // {"value":null} yield an initializer whose value is null.
            var value: String? = null

            // Loops until selectName returns -1, which means no field from RESPONSE_NAMES remains.
            // When a key is duplicated, the later string wins.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            return CpuFrequencyMetricsCollectorInitializer(value)
        }

        /**
         * The value property goes out under the JSON key "value", which is the key readValue
         * reads back. Only the field pair is written, and the caller opens and closes the object.
         */
        fun writeValue(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: CpuFrequencyMetricsCollectorInitializer,
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, adapters, value.value)
        }
    }
}
