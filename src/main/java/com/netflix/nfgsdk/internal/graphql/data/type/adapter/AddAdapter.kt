/*
 * Writes a SettingInput as two required fields, setting and scope. Neither field is wrapped in
 * Optional, so both keys always appear, in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SettingInput

object AddAdapter : Adapter<SettingInput> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): SettingInput {
        // Input-only type: parsing it always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: SettingInput,
    ) {
        writer.name("setting")
        StringAdapter.toJson(writer, adapters, value.setting)
        writer.name("scope")
        val e = EventAdapter
        // The scope enum is sent as its rawValue string. For example, a scope whose rawValue is
        // "X" is written as "scope": "X".
        writer.value(value.scope.rawValue)
    }
}
