/*
 * Converts AchievementsRepo values to and from their raw JSON string, so a value written by toJson
 * as its rawValue reads back through fromRawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo

object MobileConnection : Adapter<AchievementsRepo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AchievementsRepo {
    // The !! rejects a null result from nextString before it can reach fromRawValue.
    val value = reader.nextString()!!
    return AchievementsRepo.Companion.fromRawValue(value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AchievementsRepo,
  ) {
    writer.value(value.rawValue)
  }
}
