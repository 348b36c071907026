/*
 * Writes the userIds variable as a JSON array of strings under the "userIds" key, and rejects any
 * attempt to read that input type from JSON.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersPresenceQuery as UserIdsInput

object UserIdsInputAdapter : Adapter<UserIdsInput> {
  /**
   * Always throws, so this adapter works in one direction only, turning the value into JSON.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): UserIdsInput =
      throw IllegalStateException("Input type used in output position")

  fun writeUserIds(writer: JsonWriter, adapters: CustomScalarAdapters, value: UserIdsInput) {
    writer.name("userIds")
    // list() writes a JSON array and passes each element through StringAdapter, so an empty list
    // comes out as [].
    StringAdapter.list().toJson(writer, adapters, value.userIds)
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: UserIdsInput
  ) = writeUserIds(writer, adapters, value)
}
