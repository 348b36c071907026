/*
 * Writes the single flowKey variable of NgpSignupReturningAccountContinueMutation as one JSON
 * name/value pair. toJson only forwards to writeInput, and reading throws because the type is
 * never parsed from a response.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation as FlowKeyInput

object FlowKeyInputAdapter : Adapter<FlowKeyInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlowKeyInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FlowKeyInput
  ) {
    writer.writeInput(customScalarAdapters, value)
  }

  fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: FlowKeyInput) {
    name("flowKey")
    // StringAdapter takes a non-null String, so the key is always written as a JSON string, never
    // as null.
    StringAdapter.toJson(this, customScalarAdapters, value.flowKey)

  }
}
