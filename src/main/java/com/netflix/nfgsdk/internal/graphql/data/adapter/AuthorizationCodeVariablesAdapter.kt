/*
 * Writes the variables of the OAuth2 login mutation as the JSON object sent with the request. It
 * only writes: fromJson throws IllegalStateException because these values never appear in a
 * response.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.OAuth2LoginMutation as AuthorizationCodeOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ProfileIconSizeAdapter

object AuthorizationCodeVariablesAdapter : Adapter<AuthorizationCodeOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AuthorizationCodeOperation = throw java.lang.IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AuthorizationCodeOperation,
  ) = writeVariables(writer, customScalarAdapters, value)

  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AuthorizationCodeOperation,
  ) {
    // authorizationCode and state may be null and are then written as JSON null, not left out, so
    // all three names are always emitted.
    writer.name("authorizationCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorizationCode)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("profileIconSize")
    // profileIconSize goes to ProfileIconSizeAdapter, which writes its value under the name just
    // emitted.
    ProfileIconSizeAdapter.write(writer, customScalarAdapters, value.profileIconSize)
  }
}
