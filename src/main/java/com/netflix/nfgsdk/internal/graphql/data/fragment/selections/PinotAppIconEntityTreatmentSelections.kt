/*
 * Builds the selection tree requested for an app-icon entity treatment: the unified entity with
 * its game fields and tags, the onPress action, and the contextual artwork fetched as an aliased
 * icon image. Private lists are composed bottom-up, and each is nested via selections(...) into
 * the field above it; only selections is exposed, for EntityTreatmentSelections to use. Object
 * properties initialize in textual order, so a list must stay declared after every list it refers
 * to, or it would capture a not-yet-initialized value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.ContextualArtwork
import com.netflix.nfgsdk.internal.graphql.data.type.DetailsPage as DetailsPageType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixUiEnd as PinotAction
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ActionSelections as PinotActionSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.UnifiedEntitySelections as GameSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Tag
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntity
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntityId

object PinotAppIconEntityTreatmentSelections {
  /**
   * Selected on each tag; all three fields are nullable, so a tag may come back with any of them
   * missing.
   */
  private val idFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "id",
    type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
    name = "displayName",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
    name = "isDisplayable",
          type = GraphQLBoolean.type
      ).build(),
  )

  /**
   * gameId, detailsPageType and unifiedEntityId are non-null in the result, while title, the tags
   * list and each of its elements may be null.
   */
  private val gameFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "gameId",
    type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
    name = "detailsPageType",
    type = DetailsPageType.type.notNull()
      ).build(),
      CompiledField.Builder(
    name = "unifiedEntityId",
          type = UnifiedEntityId.type.notNull()
      ).build(),
      CompiledField.Builder(
    name = "title",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
    name = "tags",
          type = Tag.type.list()
      ).selections(
          idFields
      ).build(),
  )

  /**
   * Both fragments target Game, so when __typename is Game their selections are merged; any other
   * entity type yields only __typename.
   */
  private val gameFragments: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
    typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          gameFields
      ).build(),
      CompiledFragment.Builder(
    typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          GameSelections.selections
      ).build(),
  )

  /**
   * The PinotAction fragment applies only when __typename is one of the listed action types; any
   * other action comes back with just its __typename.
   */
  private val actionFragments: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
    typeCondition = "PinotAction",
          possibleTypes =
              listOf("PinotPrePostPlayExitPlayerAction", "PinotEntityPlaybackAction",
          "PinotEntityAddToListAction", "PinotPageRefreshAction", "PinotPageUpdateAction",
          "PinotNavigateToMyListTabAction", "PinotNavigateToAppStoreAction",
          "PinotNavigateToAppStoreSheetAction", "PinotNavigateToNetflixAppAction",
          "PinotNavigateToDisplayPageAction", "PinotNavigateToEpisodesPageAction",
          "PinotNavigateToDeepLinkInsideAppAction", "PinotNavigateToFriendsAction",
          "PinotStartGameAction", "PinotResumeGameAction", "PinotGetMobileAppAction",
          "PinotNavigateToAchievementsAction", "PinotEntityAddToRemindersAction",
          "PinotScrollToSectionAction", "PinotExitPlayerAction", "PinotSendToMobileDeviceAction",
          "PinotEntityShareAction", "PinotNavigateToGameUpdateAction",
          "PinotMessagingNavigateToHomepageAction", "PinotMessagingNavigateToCollectionAction")
      ).selections(
          PinotActionSelections.fields
      ).build(),
  )

  /**
   * Image data is requested only when __typename is Image.
   */
  private val iconFragments: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
    typeCondition = "Image",
          possibleTypes = listOf("Image")
      ).selections(
          ImageSelections.selections
      ).build(),
  )

  /**
   * The artwork field is requested under the response key icon and takes its params from the
   * imageParamsForAppIcon variable, which the enclosing operation must declare. The value is read
   * back from icon, not artwork.
   */
  private val iconField: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "artwork",
    type = Artwork.type
      ).alias("icon")
      .arguments(listOf(
          CompiledArgument(
    name = "params",
    value = CompiledVariable("imageParamsForAppIcon")
          ),
      )).selections(
          iconFragments
      ).build(),
  )

  /**
   * Each of the three fields is nullable, so consumers must handle any of unifiedEntity, onPress
   * or contextualArtwork being absent.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "unifiedEntity",
          type = UnifiedEntity.type
      ).selections(
          gameFragments
      ).build(),
      CompiledField.Builder(
    name = "onPress",
          type = PinotAction.type
      ).selections(
          actionFragments
      ).build(),
      CompiledField.Builder(
    name = "contextualArtwork",
          type = ContextualArtwork.type
      ).selections(
          iconField
      ).build(),
  )
}
