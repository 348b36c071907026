/*
 * Builds the compiled selection set for the action fragment once per object: a non-null __typename
 * and six inline fragments, each keyed to one action type.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Selection set of the PinotAction fragment, as ActionFragmentAdapters reads it:
 * __typename, then one inline fragment per action type that carries fields.
 */
object ActionSelections {
  /**
   * Each fragment's type condition and its only possible type are the same name, and each selects
   * a non-null id before any extras; the app-store action's extra packageName is nullable.
   */
  private fun onType(typeName: String, vararg extra: CompiledSelection): CompiledSelection =
      CompiledFragment.Builder(typeCondition = typeName, possibleTypes = listOf(typeName))
          .selections(listOf(CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build()) + extra)
          .build()

  private val rootFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      onType("PinotStartGameAction"),
      onType("PinotResumeGameAction"),
      onType("PinotNavigateToAchievementsAction"),
      onType("PinotNavigateToAppStoreAction",
          CompiledField.Builder(name = "packageName", type = GraphQLString.type).build()),
      onType("PinotNavigateToNetflixAppAction"),
      onType("PinotNavigateToDisplayPageAction")
  )

  /**
   * Returns the same list on every call, built when the object is initialized.
   */
  @JvmStatic
  val fields: List<CompiledSelection>
    get() = rootFields
}
