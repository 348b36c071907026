/*
 * Selects ngpStat_aggregatedStatValue for one stat name, passing the aggregatedStatName variable
 * as the argument of the same name. The outcome is nullable. When it is present, __typename picks
 * the branch: NGPStat_StatValueSuccess gives statDefinitionName and aggregatedStatValueAsInt,
 * while the unknown-definition and not-found errors give only their type name.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementReadReceipt as NGPStat_StatValueOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Compiled selections of GetAggregatedStatValue, as StatAdapters and the outcome fragment's
 * AchievementAdapters read them: ngpStat_aggregatedStatValue for the $aggregatedStatName variable, the success's name and
 * value, and only the __typename of the two errors.
 */
object GetAggregatedStatValueSelections {
  /**
   * Reused as the head of outcome and as each error fragment's whole body.
   */
  private val typename: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build()
  )

  /**
   * Four selections in order: __typename, the success fragment, then the two error fragments. It
   * must stay above root, which reads it during initialisation.
   */
  private val outcome: List<CompiledSelection> = typename + listOf(
      CompiledFragment.Builder(typeCondition = "NGPStat_StatValueSuccess", possibleTypes = listOf("NGPStat_StatValueSuccess"))
          .selections(listOf(
              CompiledField.Builder(name = "statDefinitionName", type = GraphQLString.type.notNull()).build(),
              CompiledField.Builder(name = "aggregatedStatValueAsInt", type = GraphQLInt.type.notNull()).build()
          )).build(),
      CompiledFragment.Builder(typeCondition = "NGPStat_UnknownStatDefinitionError", possibleTypes = listOf("NGPStat_UnknownStatDefinitionError"))
          .selections(typename).build(),
      CompiledFragment.Builder(typeCondition = "NGPStat_StatValueNotFoundError", possibleTypes = listOf("NGPStat_StatValueNotFoundError"))
          .selections(typename).build()
  )

  /**
   * The root field's type lacks notNull, so the whole outcome may be null.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "ngpStat_aggregatedStatValue", type = NGPStat_StatValueOutcome.type)
          .arguments(listOf(CompiledArgument(name = "aggregatedStatName", value = CompiledVariable("aggregatedStatName"))))
          .selections(outcome).build()
  )
}
