/*
 * Turns the variables of the aliased SsoTokenRequest mutation into JSON. toJson writes one
 * ssoToken string entry into the writer's open object, and fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpRenewSsoTokenMutation as SsoTokenRequest

/**
 * Writes the variables of [SsoTokenRequest]. It should only be used as an operation variable.
 */
object SsoTokenAdapter : Adapter<SsoTokenRequest> {
    /**
     * error() throws IllegalStateException with this message on any attempt to decode.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoTokenRequest = error("Input type used in output position")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SsoTokenRequest
    ) {
      writer.name("ssoToken")
      // ssoToken goes through the non-null StringAdapter, so it is written as a JSON string value.
      StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
    }
}
