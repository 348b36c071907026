/*
 * Maps ErrorOccurred to and from one JSON string. ErrorOccurred.set(String) builds the value when
 * reading, and value.set() gives the string when writing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorOccurred

object ErrorOccurredAdapter : Adapter<ErrorOccurred> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): ErrorOccurred {
        // The !! throws when the JSON token is null.
        return ErrorOccurred.set(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: ErrorOccurred,
    ) {
        writer.value(value.set())
    }

    /**
     * This method and writeValue repeat the fromJson and toJson conversion under separate names,
     * with identical results.
     */
    fun readValue(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): ErrorOccurred {
        return ErrorOccurred.set(reader.nextString()!!)
    }

    fun writeValue(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: ErrorOccurred,
    ) {
        writer.value(value.set())
    }
}
