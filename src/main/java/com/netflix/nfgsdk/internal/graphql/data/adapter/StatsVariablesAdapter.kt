/*
 * Serializes the stats-batch operation's variables as one "statsArray" field. It writes only a
 * name and a value, so the caller must have an object open.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatch as StatsOperation
import com.netflix.nfgsdk.internal.graphql.data.type.b.NetworkError as StatInputAdapter

// Writes the operation's variables; they are never read back.
object StatsVariablesAdapter : Adapter<StatsOperation> {

  /**
   * Always throws IllegalStateException through error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatsOperation {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatsOperation) {
    writer.name("statsArray")
    // list() is not nullable, so statsArray is always written as an array. obj wraps each entry in
    // its own object, and an empty list gives [].
    StatInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.statsArray)
  }
}
