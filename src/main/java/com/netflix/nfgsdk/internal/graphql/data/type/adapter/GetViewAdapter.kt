/*
 * Serializes a BaseInput by writing its base field, when Present, through BaseInputAdapter
 * imported as BaseObjectAdapter. No object delimiters are written here, so the caller must supply
 * them.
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
import com.netflix.nfgsdk.internal.graphql.data.type.BaseInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as BaseObjectAdapter

object GetViewAdapter : Adapter<BaseInput> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): BaseInput {
        // BaseInput only goes out in requests, so reading one always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: BaseInput,
    ) {
        // Skipping Absent keeps the key out of the JSON. Present(null) still sends "base": null.
        if (value.base is Optional.Present) {
            writer.name("base")
            BaseObjectAdapter.obj().nullable().optional().toJson(writer, adapters, value.base)
        }
    }
}
