/*
 * Describes, as Apollo compiled selections, the response of ngpPlayerPrivacy_addPlayerBlock, whose
 * result is one of four types told apart by __typename. The four small field lists feed
 * blockResultFragments, which nests under the root field that addPlayerBlock() returns.
 * Declaration order matters because object properties initialize top to bottom, so a list used by
 * another must come first.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.WiredConnection

object CpuFrequencyMetricsCollectorInitializer {
  /**
   * Only the success type yields a blockedId, and it is nullable.
   */
  private val addBlockSuccessFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "blockedId",
      type = GraphQLID.type
    ).build()
  )

  /**
   * The three error lists each select the same nullable description field, but they are separate
   * lists, so changing one does not change the others.
   */
  private val selfBlockErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  private val duplicateBlockErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  private val notFoundErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __typename picks which of the four inline fragments applies; each names exactly one possible
   * type, so a result whose type is none of the four matches no fragment and carries only
   * __typename.
   */
  private val blockResultFragments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerPrivacy_AddPlayerBlockSuccess",
      possibleTypes = listOf("NGPPlayerPrivacy_AddPlayerBlockSuccess")
    ).selections(
      selections = addBlockSuccessFields
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerPrivacy_SelfPlayerBlockError",
      possibleTypes = listOf("NGPPlayerPrivacy_SelfPlayerBlockError")
    ).selections(
      selections = selfBlockErrorFields
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerPrivacy_DuplicatePlayerBlockError",
      possibleTypes = listOf("NGPPlayerPrivacy_DuplicatePlayerBlockError")
    ).selections(
      selections = duplicateBlockErrorFields
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError",
      possibleTypes = listOf("NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError")
    ).selections(
      selections = notFoundErrorFields
    ).build()
  )

  /**
   * The non-null root field; its input argument takes the operation variable named input.
   */
  private val addPlayerBlockFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpPlayerPrivacy_addPlayerBlock",
      type = WiredConnection.type.notNull()
    ).arguments(listOf(
        CompiledArgument(
          name = "input",
          value = CompiledVariable("input")
        )
      ))
    .selections(blockResultFragments)
    .build()
  )

  @JvmStatic
  public fun addPlayerBlock(): List<CompiledSelection> = addPlayerBlockFields
}
