package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendMutation
import com.netflix.nfgsdk.internal.graphql.data.type.b.InterfaceProxyHelper

/**
 * Writes the acknowledge-friend mutation's one variable, `input`: the friendships acknowledged, each through its
 * input adapter (type/b/InterfaceProxyHelper.kt: playerId and, when present, readAt).
 */
object AcknowledgeFriendVariablesAdapter {
  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeFriendMutation) {
    writer.name("input")
    InterfaceProxyHelper.obj().list().toJson(writer, customScalarAdapters, value.statEvents)
  }
}
