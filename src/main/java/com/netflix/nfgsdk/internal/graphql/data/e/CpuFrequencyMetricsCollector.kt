/*
 * Describes, as Apollo compiled selections, the response of submitGameModerationRequest, exposed
 * under the key reportPlayer, which yields only an isSuccess flag. isSuccessFields nests in
 * gameModerationFragment, which nests in the root field returned by reportPlayer().
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GameModerationResponse
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object CpuFrequencyMetricsCollector {
  /**
   * isSuccess is nullable, so a response may carry null here.
   */
  private val isSuccessFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isSuccess",
      type = GraphQLBoolean.type
    ).build()
  )

  private val gameModerationFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GameModerationResponse",
      possibleTypes = listOf("GameModerationResponse")
    ).selections(
      selections = isSuccessFields
    ).build()
  )

  /**
   * Because of the alias, the response object is keyed reportPlayer, not
   * submitGameModerationRequest; its request argument takes the operation variable named input,
   * not one named request.
   */
  private val reportPlayerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "submitGameModerationRequest",
      type = GameModerationResponse.type().notNull()
    ).alias("reportPlayer")
    .arguments(listOf(
        CompiledArgument(
          name = "request",
          value = CompiledVariable("input")
        )
      ))
    .selections(gameModerationFragment)
    .build()
  )

  @JvmStatic
  public fun reportPlayer(): List<CompiledSelection> = reportPlayerSelections
}
