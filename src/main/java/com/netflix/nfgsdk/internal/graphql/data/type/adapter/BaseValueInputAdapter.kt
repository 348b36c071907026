/*
 * Serializes BaseValueInput for requests by writing its single base field, and refuses to read it
 * from responses.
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

import com.netflix.nfgsdk.internal.graphql.data.type.BaseValueInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as BaseValueAdapter

object BaseValueInputAdapter : Adapter<BaseValueInput> {
    /**
     * Every read throws, since the type is input-only.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BaseValueInput  {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BaseValueInput) {
        if (value.base is Optional.Present) {
            writer.name("base")
            // obj() puts the BaseValueAdapter fields inside their own braces, and nullable() lets
            // Present(null) be written as null. An Absent base writes nothing, so the surrounding
            // object is left empty.
            BaseValueAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, value.base
            )
        }
    }
}
