/*
 * Writes a FriendshipStatusAsync input object with up to five keys in fixed order. identity comes
 * first, nested as an object by ProfileIdentityAdapter. Then come the integers count and offset
 * and the booleans enabled and flag. No key goes through nullable(), so none can carry a JSON
 * null. Reading throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.FriendshipStatusAsync

/**
 * Writes [FriendshipStatusAsync], the base of a page's capabilities: its section types (identity)
 * and four limits and flags. InitializationAdapter names it NetflixAppPlatformNetflixAppPlatformImpl.
 */
object FriendshipStatusAsyncAdapter : Adapter<FriendshipStatusAsync> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FriendshipStatusAsync =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FriendshipStatusAsync) {
    if (value.identity is Optional.Present) {
      writer.name("identity")
      ProfileIdentityAdapter.obj().optional().toJson(writer, customScalarAdapters, value.identity)
    }
    // Example: with count as Present(10) and every other field Absent, only a count key holding 10
    // is written. With all fields Absent, no keys are written.
    if (value.count is Optional.Present) {
      writer.name("count")
      IntAdapter.optional().toJson(writer, customScalarAdapters, value.count)
    }
    if (value.offset is Optional.Present) {
      writer.name("offset")
      IntAdapter.optional().toJson(writer, customScalarAdapters, value.offset)
    }
    if (value.enabled is Optional.Present) {
      writer.name("enabled")
      BooleanAdapter.optional().toJson(writer, customScalarAdapters, value.enabled)
    }
    if (value.flag is Optional.Present) {
      writer.name("flag")
      BooleanAdapter.optional().toJson(writer, customScalarAdapters, value.flag)
    }
  }
}
