/*
 * Describes the shape of `ngpLeaderboard_previousOccurrence`, which is looked up by a
 * `leaderboardName` variable. The selections nest in three levels: the root field, a fragment on
 * `NGPLeaderboard` holding `name` and `currentPlayerEntry`, and a fragment on
 * `NGPLeaderboard_Entry` that reuses `LeaderboardEntryFragmentSelections.root`. Each private list
 * is declared above the list that references it, because object properties initialize top to
 * bottom and a forward reference would still be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntryFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEventArgs as NGPLeaderboard_Entry

/** Compiled selections for the `ngpLeaderboard_previousOccurrence` field. */
object LeaderboardPreviousOccurrenceSelections {
    /**
     * These are the entry-level selections: `__typename` plus the shared entry fragment, which
     * applies only when the typename is `NGPLeaderboard_Entry`.
     */
    private val entrySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.Companion.type.notNull())
                .build(),
            CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard_Entry",
                possibleTypes = listOf(
                    "NGPLeaderboard_Entry",
                )
            ).selections(
                selections = LeaderboardEntryFragmentSelections.root,
            ).build(),
        )

    /**
     * `name` is a required ID. `currentPlayerEntry` has no notNull, so callers must handle a
     * missing entry.
     */
    private val leaderboardFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "name", type = GraphQLID.Companion.type.notNull())
                .build(),
            CompiledField.Builder(name = "currentPlayerEntry", type = NGPLeaderboard_Entry.Companion.type)
                .selections(
                    selections = entrySelections,
                ).build(),
        )

    /**
     * This list wraps `leaderboardFields` in a fragment on `NGPLeaderboard`, with `__typename`
     * selected beside it so the type condition can be checked.
     */
    private val leaderboardSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.Companion.type.notNull())
                .build(),
            CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard",
                possibleTypes = listOf(
                    "NGPLeaderboard",
                )
            ).selections(
                selections = leaderboardFields,
            ).build(),
        )

    /**
     * The argument value is a `CompiledVariable`, so the leaderboard name is taken from the
     * operation's variables at execution time. The root field itself is nullable.
     */
    @JvmStatic
    val previousOccurrence: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "ngpLeaderboard_previousOccurrence", type = NGPLeaderboard.Companion.type)
                .arguments(
                    listOf(
                        CompiledArgument(
                            name = "leaderboardName",
                            value = CompiledVariable("leaderboardName")
                        ),
                    )
                ).selections(
                    selections = leaderboardSelections,
                ).build(),
        )
}
