/*
 * Selects the current player's received friendship invitations. ngpCurrentPlayer may be null, and
 * its fields apply only under the NGPCurrentPlayer fragment. Each invitation gives a non-null
 * createdAt, a nullable readAt and a non-null sender, whose fields come from four shared player
 * selections, each wrapped by onPlayer in its own fragment on NGPPlayer. Since the type conditions
 * are equal, overlapping fields such as id and publicIdentity name the same data. Properties are
 * declared innermost first because the object initialises them in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProcFileReader
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerIdentitySelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerRelationshipSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerSummary
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.Severed
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_ReceivedInvitation

/**
 * ngpCurrentPlayer { __typename ... on NGPCurrentPlayer { id friendshipReceivedInvitations { createdAt readAt
 * sender { __typename ...PlayerIdentity ...PlayerProfile ...PlayerPresence ...PlayerRelationship } } } }, written
 * from its response adapter (data/adapters.2.kt), which reads the sender once per fragment.
 */
object FriendshipInvitationsReceivedQuerySelections {
  /**
   * Wraps a selection list in an inline fragment on NGPPlayer; being a function, it can be called
   * from any property initialiser regardless of order.
   */
  private fun onPlayer(selections: List<CompiledSelection>): CompiledSelection =
    CompiledFragment.Builder(typeCondition = "NGPPlayer", possibleTypes = listOf("NGPPlayer")).selections(selections).build()

  private val senderFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    onPlayer(PlayerIdentitySelections.root),
    onPlayer(PlayerSummary.summaryFields()),
    onPlayer(ProcFileReader.presence),
    onPlayer(PlayerRelationshipSelections.root)
  )

  /**
   * readAt may be null while createdAt may not.
   */
  private val invitationFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "createdAt", type = DateTime.type.notNull()).build(),
    CompiledField.Builder(name = "readAt", type = DateTime.type).build(),
    CompiledField.Builder(name = "sender", type = Severed.type.notNull()).selections(senderFields).build()
  )

  /**
   * friendshipReceivedInvitations is a non-null list of non-null items, so having no invitations
   * comes back as an empty list.
   */
  private val currentPlayerFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "NGPCurrentPlayer", possibleTypes = listOf("NGPCurrentPlayer")).selections(listOf(
      CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
      CompiledField.Builder(name = "friendshipReceivedInvitations", type = NGPFriendship_ReceivedInvitation.type.notNull().list().notNull())
        .selections(invitationFields).build()
    )).build()
  )

  /**
   * The only top-level field; it takes no arguments.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "ngpCurrentPlayer", type = NGPCurrentPlayer.type).selections(currentPlayerFields).build()
  )
}
