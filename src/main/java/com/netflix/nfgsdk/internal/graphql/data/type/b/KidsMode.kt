/*
 * Serializes a LeaderboardOption made of four optional fields, three version strings and one
 * appVersionState, writing each key only when its Optional is present. Reading is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption

/**
 * Writes a [LeaderboardOption] input object; only the fields that are present are written.
 */
object KidsMode : Adapter<LeaderboardOption> {
  /**
   * Always throws IllegalStateException, since this input type is never decoded.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOption {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardOption) {
    // NullableStringAdapter already accepts null, so no nullable() is added. Present(null) writes
    // "appVersion": null and Present("1.2") writes "appVersion": "1.2".
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.appVersion)
    }
    if (value.appVersionState is Optional.Present) {
      writer.name("appVersionState")
      // AppVersionStateAdapter is not wrapped in obj(), so its output follows the key directly
      // with no braces added here. nullable() supplies the null case.
      AppVersionStateAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.appVersionState)
    }
    if (value.osVersion is Optional.Present) {
      writer.name("osVersion")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.osVersion)
    }
    if (value.sdkVersion is Optional.Present) {
      writer.name("sdkVersion")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.sdkVersion)
    }
  }
}
