package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCause

/**
 * The enum adapter of a login failure's cause (LoginFailureCause), which LoginAdapters.ErrorCauseAdapter names:
 * the raw value, a value that no constant names reading as UNKNOWN__.
 */
object CauseAdapter : Adapter<LoginFailureCause> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginFailureCause =
    LoginFailureCause.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginFailureCause) {
    writer.value(value.rawValue)
  }
}
