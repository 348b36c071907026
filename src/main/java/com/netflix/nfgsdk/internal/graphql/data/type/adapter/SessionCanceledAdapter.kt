/*
 * Serializes a SessionCanceled input, writing the optional base field through BaseInputAdapter,
 * which is imported as BaseObjectAdapter. No braces are written here, so the surrounding object
 * must already be open.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SessionCanceled
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as BaseObjectAdapter

object SessionCanceledAdapter : Adapter<SessionCanceled> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): SessionCanceled {
        // This type is never parsed from a response, so the call always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: SessionCanceled,
    ) {
        // Absent omits the key altogether. Present(null) still sends "base": null.
        if (value.base is Optional.Present) {
            writer.name("base")
            BaseObjectAdapter.obj().nullable().optional().toJson(writer, adapters, value.base)
        }
    }
}
