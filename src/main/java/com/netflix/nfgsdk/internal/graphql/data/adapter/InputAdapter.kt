/*
 * Turns the variables of InputRequest into JSON. toJson writes a single input entry whose value is
 * a nested object built by InputTypeAdapter, and fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.InputRequest
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InputTypeAdapter

/**
 * Writes the variables of [InputRequest]. It should only be used as an operation variable.
 */
object InputAdapter : Adapter<InputRequest> {
    /**
     * error() throws IllegalStateException, so this adapter cannot decode a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputRequest = error("Input type used in output position")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InputRequest
    ) {
      writer.name("input")
      // obj() is used without nullable(), so input is written as an object and is not given a JSON
      // null path.
      InputTypeAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
