/*
 * Serializes the report-player mutation's variables. The variables adapter names `input` and hands
 * the ReportPlayerInput to ReportPlayerInputAdapter, which obj() wraps in a JSON object, so that
 * adapter writes only the playerId pair.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayerMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ReportPlayerInput

/** Writes report player's one variable, `$input`, the moderation request. */
object NgpFriendshipReportPlayerVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpFriendshipReportPlayerMutation) {
    writer.name("input")
    ReportPlayerInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

/** Writes [ReportPlayerInput]; input objects are only sent. */
object ReportPlayerInputAdapter : Adapter<ReportPlayerInput> {
  /**
   * Reading is never supported: every fromJson call throws, since this type only goes out in
   * requests.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportPlayerInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportPlayerInput) {
    // playerId is written through StringAdapter, so it is always a non-null string field.
    writer.name("playerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
  }
}
