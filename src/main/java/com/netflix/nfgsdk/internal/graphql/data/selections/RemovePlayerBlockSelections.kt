/*
 * Describes the compiled selections for removing a player block.
 * `ngpPlayerPrivacy_removePlayerBlock` takes an `input` variable and returns a result that
 * `__typename` splits into a success branch, which carries the `unblockedId`, or a not-found
 * error, which carries a `description`.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.ComplexOperation as RemovePlayerBlockResult

/**
 * Compiled selections for the `ngpPlayerPrivacy_removePlayerBlock` field.
 */
object RemovePlayerBlockSelections {
  private val unblockedIdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "unblockedId",
        type = GraphQLID.type
    ).build()
  )

  private val descriptionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "description",
        type = GraphQLString.type
    ).build()
  )

  /**
   * Only these two branches are selected. For any other result type, only the non-null
   * `__typename` is read.
   */
  private val removeBlockResultSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "NGPPlayerPrivacy_RemovePlayerBlockSuccess", 
        possibleTypes = listOf(
          "NGPPlayerPrivacy_RemovePlayerBlockSuccess"
        )
    )
    .selections(
      selections = unblockedIdSelections
    )
    .build(),
    CompiledFragment.Builder(
        typeCondition = "NGPPlayerPrivacy_PlayerBlockNotFoundError", 
        possibleTypes = listOf(
          "NGPPlayerPrivacy_PlayerBlockNotFoundError"
        )
    )
    .selections(
      selections = descriptionSelections
    )
    .build()
  )

  /**
   * notNull() declares that the field itself is never null, so a missing block shows up through
   * the NGPPlayerPrivacy_PlayerBlockNotFoundError branch rather than as null.
   * RemovePlayerBlockResult.type is called as a function here.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "ngpPlayerPrivacy_removePlayerBlock",
        type = RemovePlayerBlockResult.type().notNull()
    )
    .arguments(
        listOf(
            CompiledArgument(name = "input", CompiledVariable("input"))
        )
    )
    .selections(
        selections = removeBlockResultSelections
    )
    .build()
  )

  /**
   * Hands out the single list built when the object is initialized.
   */
  @JvmStatic
  fun root(): List<CompiledSelection> = rootSelections
}
