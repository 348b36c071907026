/*
 * Writes an AppStartBaseInput, whose only field is an optional base. That field is serialized by
 * BaseAdapter, which is imported under the alias AppStartType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.AppStartBaseInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

object GetSessionIdAdapter : Adapter<AppStartBaseInput> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): AppStartBaseInput {
        // Deserializing an input type is not supported and always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: AppStartBaseInput,
    ) {
        // Only Present values produce output. For example, Absent gives {} and Present(null) gives
        // {"base":null}.
        if (value.base is Optional.Present) {
            writer.name("base")
            // optional() unwraps the Present value, nullable() writes null for it, and obj()
            // surrounds a non-null object with braces.
            AppStartType.obj().nullable().optional().toJson(writer, adapters, value.base)
        }
    }
}
