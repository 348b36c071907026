/*
 * Builds the Apollo selection tree for the ngpProgress_deleteSlot mutation, whose result is a
 * union read by __typename. The single data argument is an input object assembled from two
 * variables. Each of the three result branches reads its own fields: a slot conflict returns the
 * current snapshot, success returns the slot and last snapshot ids, and a validation error returns
 * a description.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProcFileReaderParseException as SnapshotFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GameHeartbeat as DeleteSlotResult
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerIdentitiesResponse as NGPProgress_Snapshot

/**
 * Compiled GraphQL selections of the ngpProgress_deleteSlot mutation.
 */
object NgpProgressDeleteSlotSelections {
  private val progressFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "__typename",
          GraphQLString.type.notNull()
      )
      .build(),
      CompiledFragment.Builder(
          "NGPProgress_Snapshot",
          listOf("NGPProgress_Snapshot")
      )
      .selections(SnapshotFragmentSelections.fields)
      .build()
  )

  /**
   * In the slot conflict branch, currentSnapshot is nullable and, when present, is read through
   * the imported snapshot fragment.
   */
  private val currentSnapshotField: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "currentSnapshot",
          NGPProgress_Snapshot.type
      )
      .selections(progressFragmentSelections)
      .build()
  )

  /**
   * In the success branch, both ids are declared non-null.
   */
  private val slotIdFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "slotClientId",
          GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          "lastSnapshotId",
          GraphQLID.type.notNull()
      )
      .build()
  )

  /**
   * In the validation error branch, description is nullable, so the branch may come back with no
   * text.
   */
  private val validationErrorFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "description",
          GraphQLString.type
      )
      .build()
  )

  private val progressSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "__typename",
          GraphQLString.type.notNull()
      )
      .build(),
      CompiledFragment.Builder(
          "NGPProgress_SlotConflictError",
          listOf("NGPProgress_SlotConflictError")
      )
      .selections(currentSnapshotField)
      .build(),
      CompiledFragment.Builder(
          "NGPProgress_DeleteSlotSuccess",
          listOf("NGPProgress_DeleteSlotSuccess")
      )
      .selections(slotIdFields)
      .build(),
      CompiledFragment.Builder(
          "NGPProgress_ValidationError",
          listOf("NGPProgress_ValidationError")
      )
      .selections(validationErrorFields)
      .build()
  )

  /**
   * The input object maps its slotClientId field to the slotName variable and currentSnapshotId to
   * the snapShotId variable, so the operation must declare variables with exactly those names,
   * including the capital S in snapShotId.
   */
  @JvmStatic
  val ngpProgressDeleteSlot: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "ngpProgress_deleteSlot",
          DeleteSlotResult.type
      )
      .arguments(listOf(
        CompiledArgument(
          "data",
          mapOf(
            "slotClientId" to CompiledVariable("slotName"),
            "currentSnapshotId" to CompiledVariable("snapShotId")
          )
        )
      ))
      .selections(progressSelections)
      .build()
  )
}
