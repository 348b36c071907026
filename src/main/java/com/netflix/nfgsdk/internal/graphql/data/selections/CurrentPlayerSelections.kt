/*
 * Holds two independent selection trees that both start at the nullable ngpCurrentPlayer field.
 * root reads the player's privacy settings, while blocks() reads the player's id and block list
 * with a summary of each blocked player. Each tree is assembled from private lists declared before
 * their users, and the two trees share no lists. The privacy tree selects fields directly, whereas
 * the blocks tree passes through __typename plus a type-conditioned fragment at each player level.
 * Wrapping is written both with the CompiledNotNullType/CompiledListType constructors and with the
 * notNull()/list() extension helpers that build the same wrappers.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerSummary
import com.netflix.nfgsdk.internal.graphql.data.type.GameSdkVersion as NGPPlayerBlockDetail
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLLong
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Event as PrivacySettingScopeType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayer as CurrentPlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.TimeInMsType as PrivacySettingType
import com.netflix.nfgsdk.internal.graphql.data.type.ReverseDelta as PrivacySettingsType
import com.netflix.nfgsdk.internal.graphql.data.type.Severed as NGPPlayer

/**
 * The current player's privacy settings ([root]) and blocks ([blocks]). ngpCurrentPlayer may be null, but when it
 * is present privacySettings is declared non-null.
 */
@Suppress("NAME_SHADOWING", "UNUSED_PARAMETER", "USELESS_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "DEPRECATION", "UNCHECKED_CONDITION", "UNCHECKED_CAST", "LocalVariableName", "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "PackageDirectoryMismatch", "UnusedImport", "OVERLOAD_RESOLUTION_AMBIGUITY")
public object CurrentPlayerSelections {
  /**
   * Leaf fields of each privacy setting: id and scope are both non-null, and scope is typed by the
   * result of PrivacySettingScopeType.set().
   */
  private val idScopeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "id",
            type = CompiledNotNullType(IdType.type)
        ).build(),

        CompiledField.Builder(
            name = "scope",
            type = CompiledNotNullType(PrivacySettingScopeType.set())
        ).build()
      )

  /**
   * settings uses CompiledListType with no not-null wrapper on either the list or its items, so
   * the list itself or any entry may be null; each present entry reads id and scope.
   */
  private val settingsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "settings",
            type = CompiledListType(ofType =
            PrivacySettingType.type)
        ).selections(
            selections = idScopeSelections
        ).build()
      )

  /**
   * privacySettings is non-null, so a present current player without it does not fit this
   * selection; the nullable level is ngpCurrentPlayer above it.
   */
  private val privacySettingsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "privacySettings",
            type = CompiledNotNullType(ofType =
            PrivacySettingsType.type)
        ).selections(
            selections = settingsSelections
        ).build()
      )

  // Root selection set of the ngpCurrentPlayer query.
  @JvmStatic
  public val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = CurrentPlayerType.type
        ).selections(
            selections = privacySettingsSelections
        ).build()
      )

  /**
   * Innermost level of the blocks tree: __typename plus a fragment on NGPPlayer whose fields come
   * from PlayerSummary.summaryFields(). Any change to that shared summary therefore reaches this
   * tree as well.
   */
  private val playerFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "NGPPlayer", 
        possibleTypes = listOf(
          "NGPPlayer"
        )
    )
    .selections(
      selections = PlayerSummary.summaryFields()
    )
    .build()
  )

  /**
   * One entry of the block list: createdAt is a non-null GraphQLLong, and player is a non-null
   * object read through the player fragment above.
   */
  private val playerDetailSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "createdAt",
        type = GraphQLLong.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "player",
        type = NGPPlayer.type.notNull()
    )
    .selections(
        selections = playerFragmentSelections
    )
    .build()
  )

  /**
   * blocks is typed notNull().list().notNull(), a non-null list of non-null entries. An empty list
   * fits, but a missing list or a null entry does not. The player's non-null id sits beside it.
   */
  private val playerFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "blocks",
        type = NGPPlayerBlockDetail.type.notNull().list().notNull()
    )
    .selections(
        selections = playerDetailSelections
    )
    .build()
  )

  /**
   * Reads the current player through a fragment on NGPCurrentPlayer. __typename is requested so
   * the fragment can be matched by type name; any other name leaves id and blocks unread.
   */
  private val currentPlayerFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "NGPCurrentPlayer", 
        possibleTypes = listOf(
          "NGPCurrentPlayer"
        )
    )
    .selections(
      selections = playerFieldSelections
    )
    .build()
  )

  /**
   * Top of the blocks tree. It uses the same field name as root but has its own subselections, and
   * a null ngpCurrentPlayer ends the read at this level.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "ngpCurrentPlayer",
        type = NGPCurrentPlayer.type
    )
    .selections(
        selections = currentPlayerFragmentSelections
    )
    .build()
  )

  /**
   * Exposes rootSelections under a function name; every call returns the same list instance built
   * when the object initializes.
   */
  @JvmStatic
  fun blocks(): List<CompiledSelection> = rootSelections
}
