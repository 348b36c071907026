/*
 * Serializes the variables of NgpPlayersSocialQuery, imported here as UserIdsInput, by writing its
 * ids list under the name "userIds". Only writing is supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery as UserIdsInput

object UserIdsInputAdapter : Adapter<UserIdsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserIdsInput {
    // Reading this type from JSON is not supported, so every fromJson call throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserIdsInput
  ) {
    // No braces are written here, so ids ["a","b"] come out as "userIds":["a","b"] inside an
    // object the caller has already begun.
    writer.name("userIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.ids)
  }
}
