/*
 * Describes, as Apollo compiled selections, the shape of the `ngpAchievements` field: a non-null
 * list of non-null achievement objects whose fields come from
 * `AchievementFragmentSelections.root`. The public `achievements` list nests the private fragment
 * list, so the private list must be declared above it, because object properties initialize in
 * declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AchievementFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementType as NGPAchievement

/** Compiled selections for the `ngpAchievements` field. */
object AchievementsSelections {
    /**
     * `__typename` is selected next to the fragment so each item's concrete type is known when it
     * is checked against the `NGPAchievement` type condition.
     */
    private val achievementFragmentSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.Companion.type.notNull())
                .build(),
            CompiledFragment.Builder(
                typeCondition = "NGPAchievement",
                possibleTypes = listOf(
                    "NGPAchievement",
                )
            ).selections(
                selections = AchievementFragmentSelections.root,
            ).build(),
        )

    /**
     * The type wrappers read inside out: notNull on the element, then list, then notNull on the
     * list, giving `[NGPAchievement!]!`.
     */
    @JvmStatic
    val achievements: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpAchievements",
                type = NGPAchievement.Companion.type
                    .notNull()
                    .list()
                    .notNull()
            ).selections(
                selections = achievementFragmentSelections,
            ).build(),
        )
}
