/*
 * Serializes an AppStateType input, writing its optional base field through BaseInputAdapter,
 * which is imported as BaseObjectAdapter. The caller has to open the enclosing object first,
 * because this method only writes the field itself.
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
import com.netflix.nfgsdk.internal.graphql.data.type.AppStateType
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as BaseObjectAdapter

object AppStateTypeAdapter : Adapter<AppStateType> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): AppStateType {
        // The type is only ever sent, never received, so reading always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: AppStateType,
    ) {
        // Absent leaves the key out entirely. Present(null) writes an explicit null.
        if (value.base is Optional.Present) {
            writer.name("base")
            BaseObjectAdapter.obj().nullable().optional().toJson(writer, adapters, value.base)
        }
    }
}
