/*
 * Holds two prebuilt Apollo selection trees for the ngpPlayers query. Both bind the userIds
 * variable to the playerIds argument and return a list of non-null NGPPlayerResult items.
 * ngpPlayers reads each found player's id and presence (status, activeAt, app and
 * isPlayingSameGame), while root reads each found player through five imported player fragments.
 * Both trees read the two error members through the same nested fields: __typename, playerId and a
 * localized description. All lists are built once when the object is initialized, in source order,
 * so each list must be declared after the lists it nests.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProcFileReader as PlayerStatusFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerBlockSelections as PlayerAvatarFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerRelationshipSelections as PlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerEvidenceSelections as PlayerHandleFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerSummary as PlayerProfileFragmentSelections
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
  /**
   * These fields are nested under presence.app, and both are nullable, so an app with no type or
   * title is accepted.
   */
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

  /**
   * These are the fields of presence; all of them are nullable, and app is the only one with a
   * subselection.
   */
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

  /**
   * This list is the body of the NGPPlayer branch in ngpPlayers; id is required, while presence is
   * nullable.
   */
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

  /**
   * This list is the body of NGPPlayerNotFoundError and is shared by both trees. __typename is
   * selected again inside the branch, and localizedDescription reads only its value string.
   */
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

  /**
   * This list has the same shape as valueSelections but is kept as a separate list for the lookup
   * error branch.
   */
  private val lookupValueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "value",
          GraphQLString.type
      )
      .build()
  )

  /**
   * This list is the body of NGPPlayerLookupError, has the same fields as notFoundSelections, and
   * is reused by socialPlayerSelections.
   */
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

  /**
   * Each result item is matched on __typename to one of the three fragments, so found players and
   * both error types can appear side by side in the same list.
   */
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

  /**
   * The list itself is nullable while its items are non-null, so the server may return null for
   * the whole field but not for a single entry. Note that the variable is named userIds even
   * though the argument is playerIds.
   */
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

  // NgpPlayersSocial (player by id): the same ngpPlayers field, each player with five player fragments.
    private val playerFragmentSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull(),
            ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = PlayerFragmentSelections.root,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = PlayerProfileFragmentSelections.summaryFields(),
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = PlayerAvatarFragmentSelections.root,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = PlayerHandleFragmentSelections.root,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = PlayerStatusFragmentSelections.presence,
                ).build(),
        )

    /**
     * This list handles the union the same way as playerSelections, except that the NGPPlayer
     * branch nests playerFragmentSelections instead of id and presence. The error branches reuse
     * the lists above, which are already initialized because they are declared earlier.
     */
    private val socialPlayerSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull(),
            ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = playerFragmentSelections,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayerNotFoundError",
                    possibleTypes =
                        listOf(
                            "NGPPlayerNotFoundError",
                        ),
                ).selections(
                    selections = notFoundSelections,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayerLookupError",
                    possibleTypes =
                        listOf(
                            "NGPPlayerLookupError",
                        ),
                ).selections(
                    selections = lookupErrorSelections,
                ).build(),
        )

    /**
     * This field uses the same name, argument and variable binding as ngpPlayers; only the item
     * selections differ, so both trees send the same arguments and differ only in the fields read
     * back.
     */
    private val ngpPlayersSelections =
        listOf(
            CompiledField
                .Builder(
                    name = "ngpPlayers",
                    type =
                        NGPPlayerResult.type
                            .notNull()
                            .list(),
                ).arguments(
                    listOf(
                        CompiledArgument(
                            "playerIds",
                            CompiledVariable(
                                name = "userIds",
                            ),
                        ),
                    ),
                ).selections(
                    selections = socialPlayerSelections,
                ).build(),
        )

    val root: List<CompiledSelection>
        get() = ngpPlayersSelections
}
