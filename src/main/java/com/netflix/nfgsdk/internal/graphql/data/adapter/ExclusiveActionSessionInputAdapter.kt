/*
 * Writes an ExclusiveActionSessionInput's three values as name/value pairs, and rejects any
 * attempt to read one back from JSON. Both methods work inside an object that the caller has
 * already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation as ExclusiveActionSessionInput
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ProfileIconSizeAdapter as NgpProfileIconSizeAdapter

object ExclusiveActionSessionInputAdapter : Adapter<ExclusiveActionSessionInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ExclusiveActionSessionInput {
    // Any call throws IllegalStateException; this type can only be serialized.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExclusiveActionSessionInput
  ) {
    // Keys are written in this order, and no beginObject or endObject is called here. ssoToken and
    // profileIconSize go through non-null adapters, while a null locale is written as JSON null.
    writer.name("ssoToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
    writer.name("profileIconSize")
    NgpProfileIconSizeAdapter.toJson(writer, customScalarAdapters, value.profileIconSize)
    writer.name("locale")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
  }
}
