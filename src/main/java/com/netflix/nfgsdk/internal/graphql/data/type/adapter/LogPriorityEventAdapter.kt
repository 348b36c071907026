/*
 * Converts RawValueEnum to and from its raw JSON string. readValue and writeValue provide the same
 * conversion as fromJson and toJson.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.RawValueEnum

object LogPriorityEventAdapter : Adapter<RawValueEnum> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): RawValueEnum {
        // The !! throws on a null token, and fromRawValue chooses the constant for the string.
        return RawValueEnum.Companion.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: RawValueEnum,
    ) {
        // The constant's rawValue string is written unchanged.
        writer.value(value.rawValue)
    }

    /**
     * This repeats fromJson exactly.
     */
    fun readValue(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): RawValueEnum {
        return RawValueEnum.Companion.fromRawValue(reader.nextString()!!)
    }

    /**
     * This repeats toJson exactly.
     */
    fun writeValue(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: RawValueEnum,
    ) {
        writer.value(value.rawValue)
    }
}
