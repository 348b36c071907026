/*
 * Reads and writes a value that carries only a string id, through a single Apollo adapter.
 * IdFields is imported under the alias ComposeViewOverlayManager, so every use of that alias here
 * builds or reads IdFields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.IdFields as ComposeViewOverlayManager

/**
 * JSON adapter for data that carries only an id.
 */
object TimeoutError {
    object IdAdapter : Adapter<ComposeViewOverlayManager> {
        /**
         * Index 0 from selectName stands for id.
         */
        val RESPONSE_NAMES = listOf("id")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ComposeViewOverlayManager {
            // If id never appears before the loop ends, id!! below throws a NullPointerException.
            var id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ComposeViewOverlayManager(
                id = id!!,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ComposeViewOverlayManager,
        ) {
            writer.name("id")
            // Writes the id as a JSON string under the same name that fromJson expects.
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
