/*
 * Writes the variables of InputListOperation as JSON for a request; reading them back is
 * unsupported and throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.InputListOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InputItemAdapter

internal object InputVariablesAdapter : Adapter<InputListOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputListOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputListOperation
  ) {
    // Only the name/value pair is emitted, so the enclosing variables object must already be open;
    // obj() wraps each list element, which InputItemAdapter then writes.
    writer.name("input")
    InputItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.input)
  }
}
