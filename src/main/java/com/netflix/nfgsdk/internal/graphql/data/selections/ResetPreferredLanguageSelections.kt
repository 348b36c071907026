/*
 * Describes the compiled selections for ngpPlayer_resetPreferredLanguage. A required __typename
 * decides which of two fragments applies: the success fragment, with a non-null preferred language
 * for the game, or the error fragment, with an optional description. The outcome list is built
 * first because root nests it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationResolved as ResetPreferredLanguageOutcome

/**
 * Compiled selections of ResetPreferredLanguage, as ResetPreferredLanguageAdapters reads them: the outcome's
 * __typename, the success's preferred language for the game and the error's description.
 */
object ResetPreferredLanguageSelections {
  /**
   * Any type name other than the two fragment conditions selects only __typename, and no language
   * or description is read.
   */
  private val outcome: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "NGPPlayer_ResetPreferredLanguageSuccess", possibleTypes = listOf("NGPPlayer_ResetPreferredLanguageSuccess"))
          .selections(listOf(CompiledField.Builder(name = "preferredLanguageForGame", type = GraphQLString.type.notNull()).build()))
          .build(),
      CompiledFragment.Builder(typeCondition = "NGPPlayer_ResetPreferredLanguageError", possibleTypes = listOf("NGPPlayer_ResetPreferredLanguageError"))
          .selections(listOf(CompiledField.Builder(name = "description", type = GraphQLString.type).build()))
          .build()
  )

  /**
   * The root field takes no arguments, and its outcome type is nullable, since it is not wrapped
   * in notNull.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "ngpPlayer_resetPreferredLanguage", type = ResetPreferredLanguageOutcome.type)
          .selections(outcome).build()
  )
}
