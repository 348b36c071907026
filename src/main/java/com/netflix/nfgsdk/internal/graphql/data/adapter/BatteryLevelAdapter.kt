/*
 * Serializes the variables of ProfileIconOperation as one "profileIconSize" field, handing the
 * value to ProfileIconSizeAdapter. The adapter only writes: the object can be emitted as JSON but
 * never parsed back, so fromJson throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery as ProfileIconOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ProfileIconSizeAdapter

object BatteryLevelAdapter : Adapter<ProfileIconOperation> {
  @JvmStatic
  fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ProfileIconOperation) {
    // Writes only the field name and value; it opens no object, so the caller must already be
    // inside the enclosing JSON object.
    writer.name("profileIconSize")
    ProfileIconSizeAdapter.write(writer, adapters, value.profileIconSize)
  }

  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProfileIconOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ProfileIconOperation) {
    write(writer, adapters, value)
  }
}
