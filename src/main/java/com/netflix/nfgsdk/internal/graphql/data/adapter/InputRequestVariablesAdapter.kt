/*
 * Serializes the variables of a request whose single variable is an input object, placed under the
 * key input; the reverse direction is rejected.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object InputRequestVariablesAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.InputRequest> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.InputRequest {
        // Every call throws IllegalStateException, since these variables are only ever written.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.InputRequest) {
        writer.name("input")
        // obj() wraps the request input adapter so value.input is written as a nested JSON object
        // under the input key.
        com.netflix.nfgsdk.internal.graphql.data.type.adapter.RequestInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
