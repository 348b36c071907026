/*
 * Serializes the variables of NgpAccountUpgradeMutation into a JSON writer for a GraphQL request.
 * toJson delegates to writeInput, and fromJson refuses to parse. writeInput adds only the
 * "options" name and its value, so the caller must already have opened the enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InterfaceProxyAdapter

object AccountUpgradeMutationAdapter : Adapter<NgpAccountUpgradeMutation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccountUpgradeMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NgpAccountUpgradeMutation
  ) {
    writer.writeInput(customScalarAdapters, value)
  }

  fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: NgpAccountUpgradeMutation) {
    name("options")
    // obj() wraps InterfaceProxyAdapter, so options is written as a nested object with its own
    // begin and end.
    InterfaceProxyAdapter.obj().toJson(this,customScalarAdapters, value.options)
  }
}
