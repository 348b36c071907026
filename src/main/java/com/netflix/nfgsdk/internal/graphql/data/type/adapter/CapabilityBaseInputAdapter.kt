/*
 * Serializes CapabilityBaseInput for requests by writing only its optional base object. The JSON
 * has the same shape as BaseValueInputAdapter's output, since both hand base to BaseInputAdapter.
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

import com.netflix.nfgsdk.internal.graphql.data.type.CapabilityBaseInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as CapabilityBaseAdapter

object CapabilityBaseInputAdapter : Adapter<CapabilityBaseInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CapabilityBaseInput  {
        // The type is input-only, so any read throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CapabilityBaseInput) {
        if (value.base is Optional.Present) {
            writer.name("base")
            // Skipped entirely when base is Absent. Present(null) becomes "base":null, and any
            // other value is written as an object in braces.
            CapabilityBaseAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, value.base
            )
        }
    }
}
