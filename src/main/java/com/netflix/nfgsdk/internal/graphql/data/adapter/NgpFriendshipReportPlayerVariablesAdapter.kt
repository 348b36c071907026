package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayerMutation

/** Writes NgpFriendshipReportPlayer's one variable, `$input` (ReportPlayerInput), under its fields' names. */
object NgpFriendshipReportPlayerVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpFriendshipReportPlayerMutation) {
    writer.name("input").beginObject()
      .name("playerId").value(value.input.playerId)
      .name("reason").value(value.input.reason)
      .endObject()
  }
}
