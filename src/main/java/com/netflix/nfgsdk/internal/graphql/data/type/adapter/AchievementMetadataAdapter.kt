/*
 * Serializes an AchievementMetadata input object into request JSON. Only fields whose Optional is
 * Present are written. The writer must already be inside an open object, because this adapter
 * writes names and values but never begins or ends the object.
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
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementMetadata
import com.netflix.nfgsdk.internal.graphql.data.type.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as BaseObjectAdapter

object AchievementMetadataAdapter : Adapter<AchievementMetadata> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): AchievementMetadata {
        // Reading is refused, so any attempt to parse this input type from a response fails at
        // once.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: AchievementMetadata,
    ) {
        // With Absent, neither the name nor the value is written, so the key is left out.
        // Present(null) still produces "base": null.
        if (value.base is Optional.Present) {
            writer.name("base")
            // obj() wraps the nested fields in braces, nullable() writes null for a null payload,
            // and optional() unwraps the Present value.
            BaseObjectAdapter.obj().nullable().optional().toJson(writer, adapters, value.base)
        }
        if (value.capabilitiesByButton is Optional.Present) {
            writer.name("capabilitiesByButton")
            // This field follows the same rule as base and is always written after it.
            ExtLogger.obj().nullable().optional().toJson(writer, adapters, value.capabilitiesByButton)
        }
    }
}
