/*
 * Writes an ActionWithStructuredTracked input as JSON. Its single field, base, is emitted only
 * when it is Present. The nested object is produced by BaseAdapter, imported here under the alias
 * AppStartType.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ActionWithStructuredTracked
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

object ActionWithStructuredTrackedAdapter : Adapter<ActionWithStructuredTracked> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): ActionWithStructuredTracked {
        // This is an input-only type, so deserializing it always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: ActionWithStructuredTracked,
    ) {
        // With base Absent the object stays empty ({}); with Present(null) the output is
        // {"base":null}.
        if (value.base is Optional.Present) {
            writer.name("base")
            // The name must be written before this value call, because JsonWriter pairs each value
            // with the preceding name.
            AppStartType.obj().nullable().optional().toJson(writer, adapters, value.base)
        }
    }
}
