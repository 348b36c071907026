package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCreateGamingWebSocketAccessTokenReason

/**
 * Maps the reason a gaming websocket access token was refused to and from its string JSON representation; a
 * value that no constant names becomes UNKNOWN__.
 */
object FailureReasonAdapter : Adapter<NGPCreateGamingWebSocketAccessTokenReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPCreateGamingWebSocketAccessTokenReason =
    NGPCreateGamingWebSocketAccessTokenReason.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGPCreateGamingWebSocketAccessTokenReason) {
    writer.value(value.rawValue)
  }
}
