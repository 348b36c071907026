package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.FriendshipInvitationsReceivedQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.InvitationFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.InvitationRecipientFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.InvitationSenderFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.InvitationStatusFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.FriendshipInvitationsReceivedQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

class FriendshipInvitationsReceivedQuery : Query<FriendshipInvitationsReceivedQuery.Data> {
  override fun adapter(): Adapter<Data> = FriendshipInvitationsReceivedQuery_ResponseAdapter.Data.obj()

  /**
   * Calling this always throws IllegalStateException, because no document text is kept here. The
   * operation is identified by id() instead.
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * This fixed id is sent in place of the document text, so it must stay in step with what the
   * server expects for this operation.
   */
  override fun id(): String = "b444d81c-804b-4eaa-955e-a4dd83e4ea1a"

  override fun name(): String = "NgpFriendshipInvitationsReceived"

  /**
   * Left empty because this query takes no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQuery.type
  ).selections(selections = FriendshipInvitationsReceivedQuerySelections.root).build()

  /**
   * invitations may be null, so callers must check it before reaching the connection and edges.
   */
  data class Data(
    val invitations: Invitations?
  ) : Query.Data {
    override fun toString(): String = "set(putMetric=$invitations)"
  }

  data class Invitations(
    val name: String,
    val connection: Connection
  ) {
    override fun toString(): String = "CompositeMetrics(set=$name, CompositeMetrics=$connection)"
  }

  data class Connection(
    val name: String,
    val edges: List<Edge>
  ) {
    override fun toString(): String = "diff(putMetric=$name, getMetric=$edges)"
  }

  data class Edge(
    val cursor: Any,
    val node: Any?,
    val item: Item
  ) {
    override fun toString(): String = "putMetric(CompositeMetrics=$cursor, diff=$node, set=$item)"
  }

  /**
   * All four fragments are non-null, so every Item carries invitation, sender, recipient and
   * status data together.
   */
  data class Item(
    val typename: String,
    val invitationFragment: InvitationFragment,
    val invitationSenderFragment: InvitationSenderFragment,
    val invitationRecipientFragment: InvitationRecipientFragment,
    val invitationStatusFragment: InvitationStatusFragment
  ) {
    override fun toString(): String =
      "toString(diff=$typename, getMetric=$invitationFragment, putMetric=$invitationSenderFragment, CompositeMetrics=$invitationRecipientFragment, set=$invitationStatusFragment)"
  }

  companion object
}
