/*
 * One function, outcomes, builds the selection list for both achievement mutations from four
 * parameters. UnlockAchievementsMutationSelections and AchievementReadReceiptMutationSelections
 * each call it once at initialisation and keep the result. They differ only in root field name,
 * outcome type, success type name and time field name.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledNamedType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievementMarkAsReadOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievementUnlockOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_ArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_MarkAsReadSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockSuccessType

/*
 * The selections of the achievement unlock and read-receipt mutations, as their adapters
 * (AchievementMutationAdapters.kt) read them. The root field takes the list of inputs as `data`,
 * bound to the $achievementInputs variable, as the stats batch does; each outcome selects its __typename, the
 * achievement's name, and the success's time or the errors' message.
 */
private fun outcomes(field: String, outcome: CompiledNamedType, success: String, timeField: String): List<CompiledSelection> {
  // Built once and placed in the success fragment and in both error fragments, so the same field
  // instance appears three times.
  val name = CompiledField.Builder("achievementName", GraphQLString.type.notNull()).build()
  // Each error type name becomes its own inline fragment whose possible types are just that name,
  // selecting achievementName and a nullable message.
  val errors = listOf(NGPAchievement_UnknownAchievementError.type.name, NGPAchievement_ArchivedAchievementError.type.name).map {
    CompiledFragment.Builder(it, listOf(it))
      .selections(listOf(name, CompiledField.Builder("message", GraphQLString.type).build())).build()
  }
  // The result is a one-element list whose sub-selections run __typename, the success fragment,
  // then the error fragments appended after it.
  return listOf(
    CompiledField.Builder(field, outcome.notNull().list().notNull())
      .arguments(listOf(CompiledArgument("data", CompiledVariable("achievementInputs"))))
      .selections(listOf<CompiledSelection>(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(success, listOf(success))
          .selections(listOf(name, CompiledField.Builder(timeField, DateTime.type.notNull()).build())).build(),
      ) + errors)
      .build()
  )
}

object UnlockAchievementsMutationSelections {
  /**
   * For unlocking, the success type name comes from UnlockSuccessType and the time field is
   * unlockedAt.
   */
  private val root = outcomes("ngpAchievement_unlockAchievements", NGPAchievementUnlockOutcome.type, UnlockSuccessType.type().name, "unlockedAt")

  /**
   * Exposes the private list; every call returns the same instance built at initialisation.
   */
  fun root(): List<CompiledSelection> = root
}

object AchievementReadReceiptMutationSelections {
  /**
   * For read receipts, the success type is NGPAchievement_MarkAsReadSuccess and the time field is
   * markedReadAt; the list is exposed directly as a property, not through a function.
   */
  val root = outcomes("ngpAchievement_markAchievementsAsRead", NGPAchievementMarkAsReadOutcome.type(),
    NGPAchievement_MarkAsReadSuccess.type.name, "markedReadAt")
}
