package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipInvitationsSentQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendshipInvitation
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpFriendshipInvitationsSentQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

/**
 * Operation with no variables. Being a plain class, instances compare by identity, not by value.
 */
class NgpFriendshipInvitationsSentQuery : Query<NgpFriendshipInvitationsSentQuery.Data> {
  override fun adapter(): Adapter<Data> = NgpFriendshipInvitationsSentQueryResponseAdapter.Data.obj()

  override fun id(): String = "0f965c8f-c1e5-4f1e-8b41-c91425fa41c9"

  override fun name(): String = "NgpFriendshipInvitationsSent"

  /**
   * Always throws, so callers must rely on id() and never on the query text.
   */
  override fun document(): String = throw
      IllegalStateException(
          "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = RootQuery.type
  ).selections(NgpFriendshipInvitationsSentQuerySelections.root).build()

  /**
   * No variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = Unit

  data class Data(
    val invitations: Invitations?
  ) : Query.Data {
    override fun toString(): String = "putMetric(diff=$invitations)"
  }

  data class Invitations(
    val name: String,
    val page: Page
  ) {
    override fun toString(): String = "set(diff=$name, getMetric=$page)"
  }

  /**
   * cursor and edges are non-null. A page with no invitations comes as an empty edges list, never
   * null.
   */
  data class Page(
    val cursor: String,
    val edges: List<Edge>
  ) {
    override fun toString(): String = "CompositeMetrics(putMetric=$cursor, diff=$edges)"
  }

  /**
   * node is typed Any, so any use past toString needs a cast by the caller.
   */
  data class Edge(
    val node: Any,
    val info: Info
  ) {
    override fun toString(): String = "diff(diff=$node, putMetric=$info)"
  }

  data class Info(
    val label: String,
    val event: FriendshipInvitation
  ) {
    override fun toString(): String = "isValid(getMetric=$label, diff=$event)"
  }

  companion object
}
