/*
 * Writes the single variable input of InputListOperation as a JSON array of objects. Reading is
 * refused with IllegalStateException, since the adapter only serves outgoing variables.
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

object InputAdapter : Adapter<InputListOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InputListOperation = throw java.lang.IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputListOperation,
  ) = writeInput(writer, customScalarAdapters, value)

  fun writeInput(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputListOperation,
  ) {
    writer.name("input")
    // list() writes the array brackets, obj() writes each element's braces, and InputItemAdapter
    // fills in the fields. There is no nullable() wrapper, so the list itself is taken as
    // non-null.
    InputItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.input)
  }
}
