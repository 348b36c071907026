/*
 * Gives an Apollo selection tree for an object with __typename, an optional displayString and a
 * required onPress. onPress always asks for its own __typename and adds ActionSelections.fields
 * only through a PinotAction fragment, so the fields read depend on the concrete type name the
 * server returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixUiEnd

object StatefulSystemMetricsCollector {
  /**
   * The fragment applies only when the returned __typename is one of the listed possibleTypes. For
   * example, PinotStartGameAction receives ActionSelections.fields, while a type name missing from
   * the list receives only __typename. A new action type therefore has to be added here for its
   * fields to be read. ActionSelections is a separate object, and it is initialized when this list
   * is built.
   */
  private val onPressFields: List<CompiledSelection> = listOf(
                CompiledField.Builder(
                    name = "__typename",
                    type = GraphQLString.type.notNull()
                ).build(), CompiledFragment.Builder(
                        typeCondition = "PinotAction",
                        possibleTypes = listOf("PinotPrePostPlayExitPlayerAction",
                        "PinotEntityPlaybackAction",
                        "PinotEntityAddToListAction",
                        "PinotPageRefreshAction",
                        "PinotPageUpdateAction",
                        "PinotNavigateToMyListTabAction",
                        "PinotNavigateToAppStoreAction",
                        "PinotNavigateToAppStoreSheetAction",
                        "PinotNavigateToNetflixAppAction",
                        "PinotNavigateToDisplayPageAction",
                        "PinotNavigateToEpisodesPageAction",
                        "PinotNavigateToDeepLinkInsideAppAction",
                        "PinotNavigateToFriendsAction",
                        "PinotStartGameAction",
                        "PinotResumeGameAction",
                        "PinotGetMobileAppAction",
                        "PinotNavigateToAchievementsAction",
                        "PinotEntityAddToRemindersAction",
                        "PinotScrollToSectionAction",
                        "PinotExitPlayerAction",
                        "PinotSendToMobileDeviceAction",
                        "PinotEntityShareAction",
                        "PinotNavigateToGameUpdateAction",
                        "PinotMessagingNavigateToHomepageAction",
                        "PinotMessagingNavigateToCollectionAction")
                    ).selections(ActionSelections.fields)
                        .build())

  /**
   * __typename is requested at both levels so that each object's concrete type is known. onPress
   * is notNull, while displayString may be null.
   */
  private val rootFields: List<CompiledSelection> = listOf(
              CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
              ).build(), CompiledField.Builder(
                    name = "displayString",
                    type = GraphQLString.type
                ).build(), CompiledField.Builder(
                name = "onPress",
                type = NetflixUiEnd.type.notNull()
                ).selections(onPressFields)
                    .build())

  @JvmStatic
  val fields: List<CompiledSelection>
    get() = rootFields
}
