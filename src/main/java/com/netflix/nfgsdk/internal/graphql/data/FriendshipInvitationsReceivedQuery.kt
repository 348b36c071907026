/*
 * Declares a GraphQL query with no variables that fetches the current player's received friendship
 * invitations. Each invitation carries creation and read timestamps and a sender described by four
 * fragments. Apollo parses each response through the adapter from adapter() into Data. From there
 * it builds NgpCurrentPlayer, PlayerInvitations, a list of FriendshipReceivedInvitation and one
 * Sender per invitation. The request is identified by id() and name(), and rootField() ties the
 * response shape to this query's selections object.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.IdentityFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.Presence
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.selections.FriendshipInvitationsReceivedQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

class FriendshipInvitationsReceivedQuery : Query<FriendshipInvitationsReceivedQuery.Data> {
  override fun adapter(): Adapter<Data> = FriendshipInvitationsReceivedQuery_ResponseAdapter.DataAdapter.obj()

  /**
   * error() throws IllegalStateException, so any caller that asks for the query text fails here
   * and the operation can be named only through id() and name().
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = "b444d81c-804b-4eaa-955e-a4dd83e4ea1a"

  override fun name(): String = "NgpFriendshipInvitationsReceived"

  /**
   * Left empty because the query takes no variables, so nothing is written to writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The root field is named "data" and typed as the schema's Query root, with the selection tree
   * that the adapter's classes mirror.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQuery.type
  ).selections(selections = FriendshipInvitationsReceivedQuerySelections.root).build()

  /**
   * ngpCurrentPlayer may be null (no player signed in), so callers must check it before reaching the invitations.
   */
  data class Data(
    val ngpCurrentPlayer: NgpCurrentPlayer?
  ) : Query.Data {
    override fun toString(): String = "set(putMetric=$ngpCurrentPlayer)"
  }

  data class NgpCurrentPlayer(
    val __typename: String,
    val playerInvitations: PlayerInvitations
  ) {
    override fun toString(): String = "CompositeMetrics(set=$__typename, CompositeMetrics=$playerInvitations)"
  }

  data class PlayerInvitations(
    val id: String,
    val friendshipReceivedInvitations: List<FriendshipReceivedInvitation>
  ) {
    override fun toString(): String = "diff(putMetric=$id, getMetric=$friendshipReceivedInvitations)"
  }

  /**
   * createdAt is typed Any and readAt Any?, so their runtime values are whatever the custom scalar
   * adapters produce; only readAt may be null.
   */
  data class FriendshipReceivedInvitation(
    val createdAt: Any,
    val readAt: Any?,
    val sender: Sender
  ) {
    override fun toString(): String = "putMetric(CompositeMetrics=$createdAt, diff=$readAt, set=$sender)"
  }

  /**
   * The sender is one player object read four times, once per fragment.
   */
  data class Sender(
    val __typename: String,
    val playerIdentity: IdentityFragment,
    val playerProfile: PlayerProfile,
    val playerPresence: Presence,
    val playerRelationship: StatefulSystemMetricsCollector
  ) {
    override fun toString(): String =
      "toString(diff=$__typename, getMetric=$playerIdentity, putMetric=$playerProfile, CompositeMetrics=$playerPresence, set=$playerRelationship)"
  }

  companion object
}
