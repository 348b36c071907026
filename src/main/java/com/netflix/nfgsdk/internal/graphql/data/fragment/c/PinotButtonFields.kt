/*
 * Builds the compiled selection set for a Pinot button group: an optional display string, logging
 * data holding an impression token, and a list of buttons whose fields depend on their runtime
 * type. The private lists are leaves nested by pinotButtonFields, which the selections getter
 * returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AlertClosed
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingDataType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object PinotButtonFields {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = 
  pinotButtonFields

  private val impressionTokenFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "impressionToken", type = GraphQLString.type
      ).build())

  /**
   * __typename is required so the fragment can be matched. A button reporting, say,
   * PinotHawkinsButton is in possibleTypes and gets ButtonFields' selections, while any type
   * outside the nine listed yields only __typename.
   */
  private val pinotButtonSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "__typename", type = GraphQLString.type.notNull()
      ).build(),
        CompiledFragment.Builder(
        typeCondition = "PinotButton",
        possibleTypes = listOf("PinotPlaybackButton", "PinotAddToListButton", "PinotPrePostPlayDefaultButton", "PinotPrePostPlayCountdownButton", "PinotPrePostPlayCountdownWithProgressBarButton", "PinotTextWithChevronButton", "PinotHawkinsButton", "PinotCountdownHawkinsButton", "ab67034_PinotArtworkButton")
      )
        .selections(
        ButtonFields.selections
      )
      .build())

  /**
   * Declared last because it reads impressionTokenFields and pinotButtonSelections while the
   * object initializes. buttons uses list() without notNull, so both the list and its entries may
   * be null.
   */
  private val pinotButtonFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "displayString", type = GraphQLString.type
      ).build(),
        CompiledField.Builder(
      name = "loggingData", type = LoggingDataType.type
      )
        .selections(this.impressionTokenFields)
      .build(),
        CompiledField.Builder(
      name = "buttons", type = AlertClosed.type.list()
      )
        .selections(this.pinotButtonSelections)
      .build())
}
