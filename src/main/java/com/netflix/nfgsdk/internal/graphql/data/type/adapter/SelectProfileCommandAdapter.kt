/*
 * Writes a SelectProfileCommand input. Its base field, when Present, is serialized by
 * CommandValueAdapter, imported as CommandValue. The caller must open the enclosing object,
 * because only the field itself is written here.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SelectProfileCommand
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.CommandValueAdapter as CommandValue

object SelectProfileCommandAdapter : Adapter<SelectProfileCommand> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): SelectProfileCommand {
        // Input-only, so deserializing always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: SelectProfileCommand,
    ) {
        // Absent gives {}, and Present(null) gives {"base":null}.
        if (value.base is Optional.Present) {
            writer.name("base")
            // The name has to be written first, because JsonWriter attaches this value to the last
            // name written.
            CommandValue.obj().nullable().optional().toJson(writer, adapters, value.base)
        }
    }
}
