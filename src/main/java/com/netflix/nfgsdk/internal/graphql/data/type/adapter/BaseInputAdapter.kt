package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.RunTest
import com.netflix.nfgsdk.internal.graphql.data.type.b.JSONException

/**
 * Writes [RunTest], the base that every entity treatment's capabilities input carries: the action
 * kinds it can handle, as their raw values. The treatments name it BaseObjectAdapter,
 * ButtonBaseAdapter, ButtonBaseInputAdapter, ReportOnStartSessionAdapter and
 * WebViewPresentationBaseAdapter as well.
 */
object BaseInputAdapter : Adapter<RunTest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RunTest =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RunTest) {
    // Absent leaves items out; a present list is written as an array of raw values.
    if (value.items is Optional.Present) {
      writer.name("items")
      JSONException.list().optional().toJson(writer, customScalarAdapters, value.items)
    }
  }
}
