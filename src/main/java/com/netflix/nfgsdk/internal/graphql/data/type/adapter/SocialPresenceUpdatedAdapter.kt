/*
 * Write-only adapter that turns SocialPresenceUpdated into JSON fields; fromJson always throws, so
 * this input type is never read back. Three optional string fields, iTunesIdentifier, locale and
 * storeCountry, are written in that order, each only when Present, through NullableStringAdapter
 * wrapped by optional().
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresenceUpdated

public object SocialPresenceUpdatedAdapter : Adapter<SocialPresenceUpdated> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SocialPresenceUpdated = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialPresenceUpdated,
  ) {
    // With iTunesIdentifier Absent, locale Present("en") and storeCountry Present(null), the
    // output is "locale": "en", "storeCountry": null, and the first key is left out.
    if (value.iTunesIdentifier is Optional.Present) {
      writer.name("iTunesIdentifier")
          NullableStringAdapter.optional().toJson(writer,
          customScalarAdapters, value.iTunesIdentifier)
    }
    if (value.locale is Optional.Present) {
      writer.name("locale")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.locale)
    }
    if (value.storeCountry is Optional.Present) {
      writer.name("storeCountry")
          NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.storeCountry)
    }
  }
}
