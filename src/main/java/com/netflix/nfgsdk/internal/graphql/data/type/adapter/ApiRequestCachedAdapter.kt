/*
 * Converts the ApiRequestCached enum to and from the plain JSON string holding its raw value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ApiRequestCached

object ApiRequestCachedAdapter : Adapter<ApiRequestCached> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): ApiRequestCached {
        // The !! throws if the reader yields a null string. fromRawValue decides how each string
        // maps to an enum constant.
        return ApiRequestCached.Companion.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: ApiRequestCached,
    ) {
        // Writing is the reverse of reading: the constant's rawValue string is written as is.
        writer.value(value.rawValue)
    }
}
