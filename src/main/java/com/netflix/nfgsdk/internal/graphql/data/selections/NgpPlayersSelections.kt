package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.ApiRequestCached as AppType
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.GameAppVersion as NGPPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.AuthCheckFailed as PlayerPresence
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementErrorBase as PresenceApp
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError as PresenceStatus

/**
 * Compiled GraphQL selections of the ngpPlayers query.
 */
object NgpPlayersSelections {
  private val appFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "type",
          AppType.type
      )
      .build(),
      CompiledField.Builder(
          "title",
          GraphQLString.type
      )
      .build()
  )

  private val playerFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "status",
          PresenceStatus.type
      )
      .build(),
      CompiledField.Builder(
          "activeAt",
          DateTime.type
      )
      .build(),
      CompiledField.Builder(
          "app",
          PresenceApp.type
      )
      .selections(appFields)
      .build(),
      CompiledField.Builder(
          "isPlayingSameGame",
          GraphQLBoolean.type
      )
      .build()
  )

  private val presenceSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "id",
          GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          "presence",
          PlayerPresence.type
      )
      .selections(playerFields)
      .build()
  )

  private val valueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "value",
          GraphQLString.type
      )
      .build()
  )

  private val notFoundSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "__typename",
          GraphQLString.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          "playerId",
          GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          "localizedDescription",
          LocalizedString.type
      )
      .selections(valueSelections)
      .build()
  )

  private val lookupValueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "value",
          GraphQLString.type
      )
      .build()
  )

  private val lookupErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "__typename",
          GraphQLString.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          "playerId",
          GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          "localizedDescription",
          LocalizedString.type
      )
      .selections(lookupValueSelections)
      .build()
  )

  private val playerSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "__typename",
          GraphQLString.type.notNull()
      )
      .build(),
      CompiledFragment.Builder(
          "NGPPlayer",
          listOf("NGPPlayer")
      )
      .selections(presenceSelections)
      .build(),
      CompiledFragment.Builder(
          "NGPPlayerNotFoundError",
          listOf("NGPPlayerNotFoundError")
      )
      .selections(notFoundSelections)
      .build(),
      CompiledFragment.Builder(
          "NGPPlayerLookupError",
          listOf("NGPPlayerLookupError")
      )
      .selections(lookupErrorSelections)
      .build()
  )

  @JvmStatic
  val ngpPlayers: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "ngpPlayers",
          NGPPlayerResult.type.notNull().list()
      )
      .arguments(listOf(
        CompiledArgument(
          "playerIds",
          CompiledVariable("userIds")
        )
      ))
      .selections(playerSelections)
      .build()
  )
}
