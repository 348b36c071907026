/*
 * Compiled selection set for the achievement fragment: a non-null name, a nullable definition and
 * a non-null status. Each nested object first selects __typename and then inline fragments keyed
 * to one concrete type. The definition's fields apply only to NGPAchievement_Definition, and the
 * status reads either the unlocked or the locked fields depending on its typename. The lists are
 * built once, when the object is first used.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievementDefinition
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievementStatus
import com.netflix.nfgsdk.internal.graphql.data.type.SubmitStatRecordResult as Uri

/**
 * The fields of an achievement, as SectionTreatmentAdapters reads them into the Achievement fragment: its name,
 * its definition (AchievementDetailsAdapters) and its status (AchievementStatusAdapters).
 */
object AchievementFragmentSelections {
  /**
   * Inside a definition, title and both descriptions are non-null, while the icon URLs, createdAt
   * and lockedSortOrder are nullable; the icon URLs are typed as a custom scalar.
   */
  private val definitionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "NGPAchievement_Definition", possibleTypes = listOf("NGPAchievement_Definition"))
          .selections(listOf(
              CompiledField.Builder(name = "title", type = GraphQLString.type.notNull()).build(),
              CompiledField.Builder(name = "lockedDescription", type = GraphQLString.type.notNull()).build(),
              CompiledField.Builder(name = "lockedIconUrl", type = Uri.customScalarType).build(),
              CompiledField.Builder(name = "unlockedDescription", type = GraphQLString.type.notNull()).build(),
              CompiledField.Builder(name = "unlockedIconUrl", type = Uri.customScalarType).build(),
              CompiledField.Builder(name = "createdAt", type = DateTime.type).build(),
              CompiledField.Builder(name = "lockedSortOrder", type = GraphQLInt.type).build()
          )).build()
  )

  /**
   * The two fragments are chosen by typename: an NGPAchievement_Unlocked status yields a non-null
   * unlockedAt and an optional markedReadAt, an NGPAchievement_Locked status yields isHidden, and
   * any other typename yields only __typename.
   */
  private val statusSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "NGPAchievement_Unlocked", possibleTypes = listOf("NGPAchievement_Unlocked"))
          .selections(listOf(
              CompiledField.Builder(name = "unlockedAt", type = DateTime.type.notNull()).build(),
              CompiledField.Builder(name = "markedReadAt", type = DateTime.type).build()
          )).build(),
      CompiledFragment.Builder(typeCondition = "NGPAchievement_Locked", possibleTypes = listOf("NGPAchievement_Locked"))
          .selections(listOf(
              CompiledField.Builder(name = "isHidden", type = GraphQLBoolean.type.notNull()).build()
          )).build()
  )

  /**
   * Only the status must be present; definition has no notNull, so an achievement may come without
   * one.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "definition", type = NGPAchievementDefinition.type())
          .selections(definitionSelections).build(),
      CompiledField.Builder(name = "status", type = NGPAchievementStatus.type.notNull())
          .selections(statusSelections).build()
  )
}
