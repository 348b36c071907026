/*
 * Serializes the three optional strings of SessionTokensInput as members of an object the caller
 * has opened, in the order ngpToken, gamerAccessToken, gameplaySessionId. toJson forwards to
 * writeInput, and fromJson refuses to read.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.SessionTokensInput

object SessionTokensInputAdapter : Adapter<SessionTokensInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionTokensInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SessionTokensInput
  ) {
    writer.writeInput(customScalarAdapters, value)
  }

  fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: SessionTokensInput) {
    name("ngpToken")
    // NullableStringAdapter writes JSON null for a missing token, so all three names appear in the
    // output even when their values are null.
    NullableStringAdapter.toJson(this, customScalarAdapters, value.ngpToken)

    name("gamerAccessToken")
    NullableStringAdapter.toJson(this, customScalarAdapters, value.gamerAccessToken)

    name("gameplaySessionId")
    NullableStringAdapter.toJson(this, customScalarAdapters, value.gameplaySessionId)

  }
}
