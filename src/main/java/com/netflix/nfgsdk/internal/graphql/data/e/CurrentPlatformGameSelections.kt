/*
 * Describes, as an Apollo selection tree, the fields requested under ngpCurrentPlatformGame. These
 * are its release status, its sunset date and warning flag, its signup trial status, and a game
 * with its id, title, played flag and an icon artwork. Each private list is the child selection
 * set of one field and is attached to its parent through selections(). The tree is therefore built
 * bottom-up, and it is exposed only through currentPlatformGameSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.Date
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetrics as Game
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameSunset as GameSunset
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.GamerProfileIdAccess as PlatformGame
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameReleaseStatus as ReleaseStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameSignupConfig as SignupConfig

/** Compiled selection set for the ngpCurrentPlatformGame field. */
public object CurrentPlatformGameSelections {
  /**
   * Children of ngpGameSunset; both fields are nullable, so a response may carry neither the date
   * nor the warning flag. The child lists sit above the lists that nest them because object
   * properties initialize top to bottom, and a list declared lower would still be null when its
   * parent is built.
   */
  private val sunsetSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpSunsetDate",
      type = Date.type
    ).build(), 
    CompiledField.Builder(
      name = "ngpDisplaySunsetWarning",
      type = GraphQLBoolean.type
    ).build(), 
  )

  /**
   * Children of ngpSignupConfig; only the nullable trial status is read.
   */
  private val gameTrialSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gameTrialStatus",
      type = NGP_GameTrialStatus.type()
    ).build(), 
  )

  /**
   * Children of artwork; url and key are both nullable strings.
   */
  private val artworkSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type
    ).build(), 
  )

  /**
   * gameId and hasBeenPlayed are declared non-null, while title and artwork may be null. The
   * artwork field carries a constant params argument: an input object with artworkType APP_ICON
   * and a nested dimension of width 40. No variable feeds it, so every request asks for the same
   * 40-wide icon.
   */
  private val gameSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gameId",
      type = GraphQLInt.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "artwork",
      type = Artwork.type
    ).arguments(listOf(
        CompiledArgument(
          name = "params",
          value = mapOf<String, Any>(
            "artworkType" to "APP_ICON",
            "dimension" to mapOf<String, Any>(
              "width" to 40
            )
          )
        )
      )).selections(selections = artworkSelections).build(), 
    CompiledField.Builder(
      name = "hasBeenPlayed",
      type = GraphQLBoolean.type.notNull()
    ).build(), 
  )

  /**
   * Direct children of ngpCurrentPlatformGame. Three of the four nest one of the lists above, and
   * ngpReleaseStatus is a leaf.
   */
  private val platformGameChildSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpReleaseStatus",
      type = ReleaseStatus.type()
    ).build(), 
    CompiledField.Builder(
      name = "ngpGameSunset",
      type = GameSunset.type()
    ).selections(selections = sunsetSelections).build(), 
    CompiledField.Builder(
      name = "ngpSignupConfig",
      type = SignupConfig.type()
    ).selections(selections = gameTrialSelections).build(), 
    CompiledField.Builder(
      name = "game",
      type = Game.objectType
    ).selections(selections = gameSelections).build(), 
  )

  /**
   * The only public member; the root field takes no arguments, so no operation variables are
   * needed, and its type has no notNull, so the whole result may be null.
   */
  @JvmStatic
  public val currentPlatformGameSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpCurrentPlatformGame",
      type = PlatformGame.type
    ).selections(selections = platformGameChildSelections).build(), 
  )
}
