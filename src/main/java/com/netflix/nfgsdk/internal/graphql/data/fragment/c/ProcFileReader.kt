/*
 * Builds a fixed Apollo selection tree for a nested presence field: presence holds status, app and
 * activeAt, app holds game, and game holds gameId and title. Each level is a private list that the
 * level above passes to selections(), so the lists are declared innermost first. Callers see only
 * the top list, through presence.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementErrorBase
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.netflix.nfgsdk.internal.graphql.data.type.AuthCheckFailed
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime as Timestamp

object ProcFileReader {
  /**
   * gameId is marked notNull, so a matching response must carry it, while title may come back
   * null.
   */
  private val gameFields: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "gameId",
                type = GraphQLInt.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "title",
                type = GraphQLString.type
            ).build()
        )

  /**
   * This list must stay below gameFields because object properties initialize in textual order. If
   * it moved above, selections() would receive a list that has not been set yet.
   */
  private val gameSelection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "game",
      type = DeviceBatteryMetrics.objectType
    ).selections(gameFields)
        .build()
    )

  /**
   * Only app has a sub-selection here, built from gameSelection. status and activeAt have no
   * selections() call, so they are read as whole values.
   */
  private val appFields: List<CompiledSelection> = listOf(
            CompiledField.Builder(
                name = "status",
                type = ApiError.type
            ).build(), CompiledField.Builder(
                name = "app",
                type = AchievementErrorBase.type
            ).selections(gameSelection)
                .build(), CompiledField.Builder(
                name = "activeAt",
                type = Timestamp.type
            ).build(),
        )

  private val presenceFields: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "presence",
            type = AuthCheckFailed.type
          ).selections(appFields)
                .build(),
      )

  @JvmStatic
  val presence: List<CompiledSelection>
    get() = presenceFields
}
