/*
 * Describes which fields to request for an entity treatment. __typename is always selected, and
 * each inline fragment below adds its selections only when the returned __typename equals its
 * possibleTypes entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.PinotButtonFields

object EntityTreatmentSelections {
  /**
   * PinotBoxShotEntityTreatment and PinotStandardBoxshotEntityTreatment reuse the same
   * PinotBoxShotEntityTreatmentSelections.fragmentSelections, so a change there alters both types.
   * For example, a __typename of PinotAppIconEntityTreatment pulls in the app-icon selections and
   * none of the others.
   */
  val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "__typename",
    type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
    typeCondition = "PinotAppIconEntityTreatment",
          possibleTypes = listOf("PinotAppIconEntityTreatment")
      ).selections(
          PinotAppIconEntityTreatmentSelections.selections
      ).build(),
      CompiledFragment.Builder(
    typeCondition = "PinotBoxShotEntityTreatment",
          possibleTypes = listOf("PinotBoxShotEntityTreatment")
      ).selections(
          PinotBoxShotEntityTreatmentSelections.fragmentSelections
      ).build(),
      CompiledFragment.Builder(
    typeCondition = "PinotStandardBoxshotEntityTreatment",
          possibleTypes = listOf("PinotStandardBoxshotEntityTreatment")
      ).selections(
          PinotBoxShotEntityTreatmentSelections.fragmentSelections
      ).build(),
      CompiledFragment.Builder(
    typeCondition = "PinotPlayGameBillboardEntityTreatment",
          possibleTypes = listOf("PinotPlayGameBillboardEntityTreatment")
      ).selections(
          PinotButtonFields.selections
      ).build(),
  )
}
