/*
 * Describes a stat submission outcome chosen by __typename. The success type brings a non-null
 * statDefinitionName, statValue and aggregatedStatValue. The unknown-definition and
 * archived-definition errors carry nothing but their type name.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * The fields of a submitted stat's outcome, as SubmitStatResultFieldsResponseAdapter reads them into StatOutcome:
 * the success's stat name and values, and only the __typename of the two errors.
 */
object SubmitStatValueOutcomeFragmentSelections {
  /**
   * Shared as both the first entry of root and the whole body of each error fragment, so the
   * errors are told apart by __typename alone.
   */
  private val typename: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build()
  )

  /**
   * Concatenation gives four selections in order: __typename, then the success fragment, then the
   * two error fragments.
   */
  val root: List<CompiledSelection> = typename + listOf(
      CompiledFragment.Builder(typeCondition = "NGPStat_SubmitStatValueAsIntSuccess", possibleTypes = listOf("NGPStat_SubmitStatValueAsIntSuccess"))
          .selections(listOf(
              CompiledField.Builder(name = "statDefinitionName", type = GraphQLString.type.notNull()).build(),
              CompiledField.Builder(name = "statValue", type = GraphQLInt.type.notNull()).build(),
              CompiledField.Builder(name = "aggregatedStatValue", type = GraphQLInt.type.notNull()).build()
          )).build(),
      CompiledFragment.Builder(typeCondition = "NGPStat_UnknownStatDefinitionError", possibleTypes = listOf("NGPStat_UnknownStatDefinitionError"))
          .selections(typename).build(),
      CompiledFragment.Builder(typeCondition = "NGPStat_ArchivedStatDefinitionError", possibleTypes = listOf("NGPStat_ArchivedStatDefinitionError"))
          .selections(typename).build()
  )
}
