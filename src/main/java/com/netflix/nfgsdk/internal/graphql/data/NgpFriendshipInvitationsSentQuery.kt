/*
 * Describes a GraphQL query, taking no variables, for the friendship invitations the current
 * player has sent, and the classes its reply parses into. The Apollo runtime reads the reply
 * through the PlayerEventAdapters adapter into Data, following the shared CurrentPlayerQuery
 * selections. The result nests Data, Player, PlayerProfile, a list of Event, and each Event's
 * Receiver. Each Receiver holds the receiving player's PlayerProfile fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PlayerEventAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlayerQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

class NgpFriendshipInvitationsSentQuery : Query<NgpFriendshipInvitationsSentQuery.Data> {
  /**
   * obj() wraps the adapter so it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = PlayerEventAdapters.CurrentPlayerResultAdapter.obj()

  override fun id(): String = "0f965c8f-c1e5-4f1e-8b41-c91425fa41c9"

  override fun name(): String = "NgpFriendshipInvitationsSent"

  /**
   * Always throws, because the operation carries only its id and name, not the query text.
   */
  override fun document(): String = throw
      IllegalStateException(
          "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = RootQuery.type
  ).selections(CurrentPlayerQuery.selections()).build()

  /**
   * Writes nothing, since this query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = Unit

  /**
   * ngpCurrentPlayer is nullable, so a reply with no current player still parses into Data.
   */
  data class Data(
    val ngpCurrentPlayer: Player?
  ) : Query.Data {
    override fun toString(): String = "putMetric(diff=$ngpCurrentPlayer)"
  }

  data class Player(
    val typename: String,
    val profile: PlayerProfile
  ) {
    override fun toString(): String = "set(diff=$typename, getMetric=$profile)"
  }

  /**
   * The current player's id and the invitations it sent (not the player profile fragment, which each receiver
   * carries).
   */
  data class PlayerProfile(
    val id: String,
    val friendshipSentInvitations: List<Event>
  ) {
    override fun toString(): String = "CompositeMetrics(putMetric=$id, diff=$friendshipSentInvitations)"
  }

  /**
   * createdAt is typed Any, the form Apollo uses for a custom scalar with no mapped Kotlin type.
   * The receiver is required on every event.
   */
  data class Event(
    val createdAt: Any,
    val receiver: Receiver
  ) {
    override fun toString(): String = "diff(diff=$createdAt, putMetric=$receiver)"
  }

  /**
   * eventAdded is fully qualified because this file declares its own PlayerProfile class, which
   * would otherwise shadow the fragment type.
   */
  data class Receiver(
    val typename: String,
    val eventAdded: com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfile
  ) {
    override fun toString(): String = "isValid(getMetric=$typename, diff=$eventAdded)"
  }

  companion object
}
