/*
 * Writes the userIds variable of the public users query as a JSON array and refuses to read it
 * back.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery as UsersByIdQuery

public object TimeoutError : Adapter<UsersByIdQuery> {
  /**
   * Parsing always throws because this adapter only serializes outgoing variables.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): UsersByIdQuery =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: UsersByIdQuery,
  ) {
    writer.name("userIds")
    // list() writes each id as a string element of a JSON array, and an empty list is written as
    // [].
    StringAdapter.list().toJson(writer, adapters, value.userIds)
  }
}
