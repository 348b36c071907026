/*
 * Emits the variables of PathOperation as one "input" field and delegates the nested object to
 * GetPathInputAdapter through obj(). The adapter only writes, so fromJson throws
 * IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PathOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.GetPathInputAdapter

object PathInputAdapter : Adapter<PathOperation> {
  @JvmStatic
  fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: PathOperation) {
    writer.name("input")
    GetPathInputAdapter.obj().toJson(writer, adapters, value.input)
  }

  /**
   * Any attempt to read this type back from JSON fails here rather than returning a partial
   * object.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PathOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PathOperation) {
    write(writer, adapters, value)
  }
}
