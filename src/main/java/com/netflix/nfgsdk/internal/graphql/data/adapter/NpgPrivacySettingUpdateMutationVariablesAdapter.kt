/*
 * Serializes the privacy-setting update mutation's variables: the named `input` pair takes its
 * value from AddAdapter wrapped by obj(), which opens and closes the JSON object around
 * AddAdapter's output.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AddAdapter

/** Writes the privacy setting update's one variable, `input`, through its input adapter. */
object NpgPrivacySettingUpdateMutationVariablesAdapter {
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NpgPrivacySettingUpdateMutation) {
    writer.name("input")
    AddAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
