/*
 * Writes the ProfileIdentity input object from six optional fields in a fixed key order,
 * sessionName to friendshipStatus. Each key matches its property name, and each value goes to its
 * own input adapter wrapped as obj().nullable().optional(). Reading throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIdentity

/**
 * Writes [ProfileIdentity], the capabilities of each section type the client can show, one nested
 * input per type; Absent fields are left out, Present(null) is written as null.
 */
object ProfileIdentityAdapter : Adapter<ProfileIdentity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileIdentity =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileIdentity) {
    // The wrappers act from the outside in: optional() unwraps the Present value, nullable()
    // writes null or hands the value on, and obj() wraps the nested adapter's fields in braces.
    if (value.sessionName is Optional.Present) {
      writer.name("sessionName")
      SessionNameInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.sessionName)
    }
    if (value.selectProfileCommand is Optional.Present) {
      writer.name("selectProfileCommand")
      SelectProfileCommandAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.selectProfileCommand)
    }
    if (value.cloudSaveRequestStatus is Optional.Present) {
      writer.name("cloudSaveRequestStatus")
      CloudSaveRequestStatusAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.cloudSaveRequestStatus)
    }
    if (value.stackTraceString is Optional.Present) {
      writer.name("stackTraceString")
      StackTraceStringInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.stackTraceString)
    }
    // The size key holds an object written by ErrorReasonInputAdapter, not a number. Changing one
    // field's adapter changes only that key's shape.
    if (value.size is Optional.Present) {
      writer.name("size")
      ErrorReasonInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.size)
    }
    if (value.friendshipStatus is Optional.Present) {
      writer.name("friendshipStatus")
      FriendshipStatusAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.friendshipStatus)
    }
  }
}
