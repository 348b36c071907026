/*
 * Describes, as an Apollo compiled selection tree, which fields the current-player query reads:
 * the nullable ngpCurrentPlayer root, its id, and each sent invitation's createdAt plus its
 * receiver's player summary. The private lists nest from the bottom of the file upward, each built
 * from lists declared above it, because object properties initialize top to bottom and a list
 * referenced before its declaration would not yet be assigned. selections() hands out the
 * outermost list, the same shared instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerSummary
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayer as CurrentPlayerResultType
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime as DateTimeType
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeSample as FriendshipInvitationType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdType
import com.netflix.nfgsdk.internal.graphql.data.type.Severed as PlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

// Compiled selections for the current player's sent friendship invitations.
object CurrentPlayerQuery {
  /**
   * Receiver node: __typename is selected next to the NGPPlayer fragment so the runtime type can
   * be matched against the fragment's condition, and the fragment's fields come from
   * PlayerSummary.summaryFields().
   */
  private val receiverSelections: List<CompiledSelection> = listOf(*arrayOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerSummary.summaryFields()).build()
  )
  )

  /**
   * Both createdAt and receiver are marked non-null; receiver expands into the receiver node
   * above.
   */
  private val invitationSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "createdAt",
    type = DateTimeType.type.notNull()
  ).build(), CompiledField.Builder(
    name = "receiver",
    type = PlayerType.Companion.type.notNull()
  ).selections(receiverSelections).build()
  )

  /**
   * friendshipSentInvitations is a non-null list of non-null items: notNull() before list() marks
   * the elements, and the second notNull() marks the list itself.
   */
  private val idSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "id",
    type = IdType.Companion.type.notNull()
  ).build(), CompiledField.Builder(
    name = "friendshipSentInvitations",
    type = FriendshipInvitationType.Companion.type.notNull().list().notNull()
  ).selections(invitationSelections).build()
  )

  private val currentPlayerSelections: List<CompiledSelection> = listOf(*arrayOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "NGPCurrentPlayer",
      possibleTypes = listOf("NGPCurrentPlayer")
    ).selections(idSelections).build()
  )
  )

  /**
   * The root type has no notNull(), so the whole current-player result may be null.
   */
  private val ngpCurrentPlayerSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "ngpCurrentPlayer",
    type = CurrentPlayerResultType.Companion.type
  ).selections(currentPlayerSelections).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = ngpCurrentPlayerSelections
}
