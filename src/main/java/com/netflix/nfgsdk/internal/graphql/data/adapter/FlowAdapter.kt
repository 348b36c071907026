/*
 * Turns the variables of the aliased FlowRequest mutation into JSON name/value pairs. toJson
 * writes flowKey, fields and profileIconSize in that order and hands each value to a string,
 * nested-object or enum adapter. fromJson always throws, because this type is only written as
 * operation variables.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmMutation as FlowRequest
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AccountConfirmFieldsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ProfileIconSizeAdapter

/**
 * Writes the variables of [FlowRequest]. It should only be used as an operation variable.
 */
object FlowAdapter : Adapter<FlowRequest> {
    /**
     * error() throws IllegalStateException with this message, so decoding this type from a
     * response always fails.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlowRequest = error("Input type used in output position")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FlowRequest
    ) {
      // No beginObject or endObject is emitted here, so these pairs land in whatever object the
      // writer currently has open.
      writer.name("flowKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
      writer.name("fields")
      // fields may be null: nullable() then writes JSON null, otherwise obj() wraps the value in
      // its own nested object.
      AccountConfirmFieldsInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.fields)
      writer.name("profileIconSize")
      // The enum value goes through its adapter's write method rather than a toJson call.
      ProfileIconSizeAdapter.write(writer, customScalarAdapters, value.profileIconSize)
    }
}
