/*
 * Serializes the single profileIconSize variable of NgpSignupCreateGuestAccountMutation. toJson
 * passes through to writeInput, which appends the name and value to an object the caller has
 * opened. fromJson always throws, because the type is only ever written.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupCreateGuestAccountMutation as ProfileInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ProfileIconSizeAdapter

object ProfileInputAdapter : Adapter<ProfileInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProfileInput
  ) {
    writer.writeInput(customScalarAdapters, value)
  }

  fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: ProfileInput) {
    name("profileIconSize")
    // ProfileIconSizeAdapter decides how the value appears in JSON; this adapter only supplies the
    // name.
    ProfileIconSizeAdapter.toJson(this, customScalarAdapters, value.profileIconSize)

  }
}
