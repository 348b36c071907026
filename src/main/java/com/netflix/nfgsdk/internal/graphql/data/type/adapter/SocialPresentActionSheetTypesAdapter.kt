/*
 * Writes a SocialPresentActionSheetTypes input. Its single optional base field is serialized
 * through BaseInputAdapter, imported as BaseObjectAdapter. The method only writes the field, so it
 * relies on the caller to open and close the enclosing object.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetTypes
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as BaseObjectAdapter

object SocialPresentActionSheetTypesAdapter : Adapter<SocialPresentActionSheetTypes> {
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): SocialPresentActionSheetTypes {
        // Input-only type: reading always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: SocialPresentActionSheetTypes,
    ) {
        // Only a Present base is written. For example, Absent yields {} and Present(null) yields
        // {"base":null}.
        if (value.base is Optional.Present) {
            writer.name("base")
            // obj() writes braces around the nested fields, nullable() writes null for a null
            // payload, and optional() unwraps the Present wrapper.
            BaseObjectAdapter.obj().nullable().optional().toJson(writer, adapters, value.base)
        }
    }
}
