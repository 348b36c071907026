/*
 * Serializes an InputListOperation as GraphQL input: toJson writes its single input field as a
 * list of InputItem objects into an object the caller has already opened. Reading is not
 * supported, so fromJson always throws.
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

object InputListOperationInputAdapter : Adapter<InputListOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputListOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputListOperation) {
    writer.name("input")
    // Each item is written as an object, and an empty list is written as [].
    InputItemAdapter.obj().list()
        .toJson(writer, customScalarAdapters, value.input)
  }
}
