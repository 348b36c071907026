/*
 * Converts DeepLinkSharedContext values to and from a bare JSON string, so the surrounding writer
 * or reader must already be positioned at the field's value.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.`data`.type.DeepLinkSharedContext

public object DeepLinkSharedContextAdapter : Adapter<DeepLinkSharedContext> {
  /**
   * A non-null string is required: a JSON null trips !! and throws NullPointerException before
   * fromValue runs.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeepLinkSharedContext = DeepLinkSharedContext.fromValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeepLinkSharedContext,
  ) {
    writer.value(value.value)
  }
}
