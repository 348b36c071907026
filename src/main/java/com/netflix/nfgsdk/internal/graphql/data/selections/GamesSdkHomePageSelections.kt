/*
 * Defines the compiled selections for the games SDK home page query, which has two root fields.
 * pinotGamesSdkHomePage takes an options variable and, when __typename is one of the listed page
 * types, reads the fields of SystemMetricsCollector. videos is requested under the alias
 * globalAssets with a fixed id list and returns each video's unifiedEntityId along with an artwork
 * url fetched with constant parameters. The lists are built inner first, and root returns the
 * outer one.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.SystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PinotPage
import com.netflix.nfgsdk.internal.graphql.data.type.Video

object GamesSdkHomePageSelections {
  /**
   * The fragment's type condition is PinotSectionListPage, and the fourteen concrete names in
   * possibleTypes are the typenames for which SystemMetricsCollector.fields get read; any other
   * __typename yields only __typename.
   */
  private val pageSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.Companion.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "PinotSectionListPage",
          possibleTypes = listOf("CREX_PinotConversationalQuerySearchPage", "PinotDefaultBrowsePage",
              "PinotDefaultEntitySearchPage", "PinotDefaultGamesSdkHomePage",
              "PinotDefaultGamesSdkPage", "PinotDefaultHomePage", "PinotDefaultMobileFeedsPage",
              "PinotDefaultPostPlayPage", "PinotDefaultPrePlayPage",
              "PinotDefaultPreQuerySearchPage", "PinotDefaultQuerySearchPage",
              "PinotDetDefaultPreAppPage", "PinotMessagingDefaultPage", "PinotPausedPlaybackAdPage")
      ).selections(
          selections = SystemMetricsCollector.fields
      ).build()
  )

  /**
   * url is nullable, so artwork that has no url still parses.
   */
  private val artworkSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.Companion.type
      ).build()
  )

  /**
   * The artwork params are a constant nested map: artworkType, features holding forceGenreBranding
   * and tone, and dimension holding height 96. dimension is a sibling of features, not inside it,
   * despite the indentation.
   */
  private val videoSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "unifiedEntityId",
          type = GraphQLID.Companion.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "artwork",
          type = InterfaceProxyHelper.Companion.type
      ).arguments(
          arguments = listOf(
              CompiledArgument("params", mapOf(
                      "artworkType" to "NETFLIX_ORIGINAL_CROPPED",
                      "features" to mapOf(
                              "forceGenreBranding" to "NETFLIX_GAMES",
                              "tone" to "LIGHT"),
                          "dimension" to mapOf(
                              "height" to 96)))
          )
      ).selections(
          selections = artworkSelections
      ).build()
  )

  /**
   * Both root fields go out in one request. options is bound from the operation's variables at
   * execution, while videoIds is a literal one-element list, so changing which videos are fetched
   * means editing this list.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "pinotGamesSdkHomePage",
          type = PinotPage.Companion.type()
      ).arguments(
          arguments = listOf(
              CompiledArgument("options", CompiledVariable("options"))
          )
      ).selections(
          selections = pageSelections
      ).build(),
      CompiledField.Builder(
          name = "videos",
          type = Video.Companion.type().list()
      ).alias("globalAssets").arguments(
          arguments = listOf(
              CompiledArgument("videoIds", listOf(80148069))
          )
      ).selections(
          selections = videoSelections
      ).build()
  )

  /**
   * Returns the prebuilt list; it is not copied, so callers share one instance.
   */
  @JvmStatic
  fun root(): List<CompiledSelection> = rootSelections
}
