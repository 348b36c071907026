/*
 * Serializes the mutation's variables into the writer's current object as a named `input` object;
 * the writer must already be inside the variables object, since only a name/value pair is written
 * here.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRejectInvitationMutation

/** Writes the reject-invitation mutation's one variable, `input`, with the sender's id. */
object NgpFriendshipRejectInvitationVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpFriendshipRejectInvitationMutation) {
    writer.name("input").beginObject().name("senderId").value(value.input.senderId).endObject()
  }
}
