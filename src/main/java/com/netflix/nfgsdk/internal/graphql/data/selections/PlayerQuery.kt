/*
 * Encodes the player lookup as an Apollo compiled selection tree: ngpPlayer takes its input
 * argument from the handle variable and returns a result whose branch is chosen by __typename. For
 * NGPPlayer, five fragments contribute fields; for NGPPlayerNotFoundError and
 * NGPPlayerLookupError, the tree reads playerId and a localized description's value. Each error
 * branch has its own field list with identical content, so a change meant for both must be made in
 * both. Lists are declared innermost first since object properties initialize top to bottom, and
 * selections() returns the shared root.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProcFileReader as PlayerStatus
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerSummary as PlayerCore
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerEvidenceSelections as PlayerDetails
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerBlockSelections as PlayerExtras
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerRelationshipSelections as PlayerValues
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdType
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString as LocalizedStringType
import com.netflix.nfgsdk.internal.graphql.data.type.GameAppVersion as PlayerResultType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

// Compiled selections for looking up a player by handle.
object PlayerQuery {
  /**
   * Five NGPPlayer fragments that all apply together on a type match; compared with the
   * recommendations query's player node, this adds PlayerValues.root.
   */
  private val playerSelections: List<CompiledSelection> = listOf(*arrayOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerCore.summaryFields()).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerDetails.root).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerValues.root).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerStatus.presence).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(PlayerExtras.root).build()
  )
  )

  /**
   * Only value of the localized string is read, and it is nullable, as is localizedDescription
   * itself.
   */
  private val valueSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "value",
    type = GraphQLString.Companion.type
  ).build()
  )

  /**
   * Fields for the NGPPlayerNotFoundError branch: __typename is selected again inside the branch,
   * and playerId is a non-null ID.
   */
  private val errorSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.Companion.type.notNull()
  ).build(), CompiledField.Builder(
    name = "playerId",
    type = IdType.Companion.type.notNull()
  ).build(), CompiledField.Builder(
    name = "localizedDescription",
    type = LocalizedStringType.Companion.type
  ).selections(valueSelections).build()
  )

  /**
   * Same content as valueSelections but a separate list used by the lookup-error branch, so
   * editing one leaves the other unchanged.
   */
  private val valueOnlySelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "value",
    type = GraphQLString.Companion.type
  ).build()
  )

  /**
   * Fields for the NGPPlayerLookupError branch, matching errorSelections field for field.
   */
  private val playerFieldSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.Companion.type.notNull()
  ).build(), CompiledField.Builder(
    name = "playerId",
    type = IdType.Companion.type.notNull()
  ).build(), CompiledField.Builder(
    name = "localizedDescription",
    type = LocalizedStringType.Companion.type
  ).selections(valueOnlySelections).build()
  )

  /**
   * __typename decides which of the three fragments applies: for example, a response whose
   * __typename is NGPPlayerNotFoundError reads playerId and localizedDescription.value, and the
   * NGPPlayer fields are not read.
   */
  private val playerUnionSelections: List<CompiledSelection> = listOf(*arrayOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(playerSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerNotFoundError",
      possibleTypes = listOf("NGPPlayerNotFoundError")
    ).selections(errorSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerLookupError",
      possibleTypes = listOf("NGPPlayerLookupError")
    ).selections(playerFieldSelections).build()
  )
  )

  /**
   * The root field is nullable, and its input argument takes its value from the handle variable,
   * so the handle is supplied per operation rather than compiled in.
   */
  private val ngpPlayerSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "ngpPlayer",
    type = PlayerResultType.Companion.type
  ).arguments(listOf(CompiledArgument(
    name = "input",
    value = CompiledVariable("handle")
  ))).selections(playerUnionSelections).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = ngpPlayerSelections
}
