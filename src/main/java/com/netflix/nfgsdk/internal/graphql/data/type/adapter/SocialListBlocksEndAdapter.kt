package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksEnd

/**
 * Reads and writes the SSO login failure cause (NGPSSOLoginFailureCause) as its raw value; a cause
 * this client does not know reads as UNKNOWN__.
 */
object SocialListBlocksEndAdapter : Adapter<SocialListBlocksEnd> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialListBlocksEnd =
    SocialListBlocksEnd.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SocialListBlocksEnd) {
    writer.value(value.rawValue)
  }
}
