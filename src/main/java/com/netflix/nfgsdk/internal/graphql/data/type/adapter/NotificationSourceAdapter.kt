/*
 * Serializes a NotificationSource input. Its optional base field is delegated to
 * NavigationLevelAdapter, imported under the name NotificationBaseAdapter. The enclosing object
 * must already be open, because only the field name and its value are written here.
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
import com.netflix.nfgsdk.internal.graphql.data.type.NotificationSource
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NavigationLevelAdapter as NotificationBaseAdapter

object NotificationSourceAdapter : Adapter<NotificationSource> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): NotificationSource {
        // Reading is refused for this input type.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: NotificationSource,
    ) {
        // An Absent base is left out of the JSON. A Present(null) base still writes a null value.
        if (value.base is Optional.Present) {
            writer.name("base")
            // The wrapping chain unwraps the Optional, handles null, and opens and closes the
            // nested object around the fields written by NotificationBaseAdapter.
            NotificationBaseAdapter.obj().nullable().optional().toJson(writer, adapters, value.base)
        }
    }
}
