/*
 * Writes an ErrorReason input object. toJson asks value.putMetric() for an Optional, and only a
 * Present result adds a profileGuid key, nested as an object by ProfileGuidAdapter. Reading throws
 * IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorReason

/**
 * Writes [ErrorReason], the base of each section type's capabilities: the section treatments it
 * can show (profileGuid). SelectProfileCommandAdapter names it CommandValue.
 */
object CommandValueAdapter : Adapter<ErrorReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorReason =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorReason) {
    // The putMetric() result is held in a local val so the check and the write use one result, and
    // Kotlin can smart-cast it after the is check.
    val profileGuid = value.putMetric()
    if (profileGuid is Optional.Present) {
      writer.name("profileGuid")
      ProfileGuidAdapter.obj().optional().toJson(writer, customScalarAdapters, profileGuid)
    }
  }
}
