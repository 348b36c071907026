/*
 * Serializes a PlayerIdentityServiceStatus with two optional nested objects: base through
 * BaseInputAdapter and capabilitiesByButton through ExtLogger from this package. Each key appears
 * only when its Optional is present, and decoding is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerIdentityServiceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter

/**
 * Writes a [PlayerIdentityServiceStatus] input object; only the fields that are present are written.
 */
object LoggerState : Adapter<PlayerIdentityServiceStatus> {
  /**
   * Always throws IllegalStateException, because there is no read path.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerIdentityServiceStatus {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerIdentityServiceStatus) {
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      // ExtLogger writes only the Session fields, so obj() must open and close the braces around
      // them. Without it, the Session keys would land directly beside base in this object.
      ExtLogger.obj().nullable().optional().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
