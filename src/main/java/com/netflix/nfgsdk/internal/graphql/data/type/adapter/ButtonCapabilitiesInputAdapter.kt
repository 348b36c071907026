/*
 * Serializes ButtonCapabilitiesInput for requests as up to two nested objects, base and
 * capabilitiesByButton. Each is written only when Present, in that order, and reading is refused.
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

import com.netflix.nfgsdk.internal.graphql.data.type.ButtonCapabilitiesInput
import com.netflix.nfgsdk.internal.graphql.data.type.b.ExtLogger as CapabilitiesByButtonAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as CapabilityBaseAdapter

object ButtonCapabilitiesInputAdapter : Adapter<ButtonCapabilitiesInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ButtonCapabilitiesInput  {
        // Reading always fails, as with the other input adapters in this package.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonCapabilitiesInput) {
        if (value.base is Optional.Present) {
            writer.name("base")
            // base goes through BaseInputAdapter, under the CapabilityBaseAdapter alias, like the
            // other capability inputs, so its nested JSON has the same shape as theirs.
            CapabilityBaseAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, value.base
            )
        }
        if (value.capabilitiesByButton is Optional.Present) {
            writer.name("capabilitiesByButton")
            // CapabilitiesByButtonAdapter is the import alias used for this field. obj() wraps its
            // output in braces, and nullable() writes null for Present(null).
            CapabilitiesByButtonAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, value.capabilitiesByButton
            )
        }
    }
}
