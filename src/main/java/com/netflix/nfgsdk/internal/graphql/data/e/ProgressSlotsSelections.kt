/*
 * Describes the fields requested from ngpProgress_slots, which takes no arguments. The result is a
 * non-null list of non-null slots, each with its slotClientId and the id of its non-null
 * currentSnapshot.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerIdentitiesResponse as SlotSnapshot
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventCompleted as ProgressSlot

/** Compiled selection set for the ngpProgress_slots field. */
public object ProgressSlotsSelections {
  private val idSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(), 
  )

  /**
   * Both fields are non-null, and the snapshot contributes only its id through idSelections.
   */
  private val slotSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "slotClientId",
      type = GraphQLID.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "currentSnapshot",
      type = SlotSnapshot.type.notNull()
    ).selections(selections = idSelections).build(), 
  )

  /**
   * The type chain reads inside out: metric.notNull() makes each item non-null, list() wraps the
   * items, and the last notNull() makes the list itself non-null, giving the shape [X!]!.
   */
  @JvmStatic
  public val progressSlotsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpProgress_slots",
      type = ProgressSlot.metric.notNull().list().notNull()
    ).selections(selections = slotSelections).build(), 
  )
}
