package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as NgpLeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as NgpLeaderboardResult

/**
 * Selections for the current ngpLeaderboard query. The structure mirrors
 * PreviousOccurrenceSelections, differing only in the root field.
 */
object LeaderboardTopEntriesQuerySelections {
    /**
     * The entries connection is read through LeaderboardEntriesFragmentSelections, guarded by
     * __typename matching NGPLeaderboard_EntriesConnection.
     */
    private val entriesSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull(),
            ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPLeaderboard_EntriesConnection",
                    possibleTypes =
                        listOf(
                            "NGPLeaderboard_EntriesConnection",
                        ),
                ).selections(
                    selections = LeaderboardEntriesFragmentSelections.root,
                ).build(),
        )

    /**
     * topEntries is nullable and takes its first argument from the maxEntries variable. For
     * example, maxEntries = 10 asks for at most the first ten entries.
     */
    private val leaderboardFieldsSelections =
        listOf(
            CompiledField.Builder(
                name = "name",
                type = GraphQLID.type.notNull(),
            ).build(),
            CompiledField
                .Builder(
                    name = "topEntries",
                    type = NgpLeaderboardEntriesConnection.type,
                ).arguments(
                    listOf(
                        CompiledArgument(
                            "first",
                            CompiledVariable(
                                name = "maxEntries",
                            ),
                        ),
                    ),
                ).selections(
                    selections = entriesSelections,
                ).build(),
        )

    /**
     * The leaderboard fields apply only for NGPLeaderboard. Other result types yield __typename
     * alone.
     */
    private val fragmentSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull(),
            ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPLeaderboard",
                    possibleTypes =
                        listOf(
                            "NGPLeaderboard",
                        ),
                ).selections(
                    selections = leaderboardFieldsSelections,
                ).build(),
        )

    /**
     * A null result is allowed. The argument and variable are both named leaderboardName.
     */
    private val rootSelections =
        listOf(
            CompiledField
                .Builder(
                    name = "ngpLeaderboard",
                    type = NgpLeaderboardResult.type,
                ).arguments(
                    listOf(
                        CompiledArgument(
                            "leaderboardName",
                            CompiledVariable(
                                name = "leaderboardName",
                            ),
                        ),
                    ),
                ).selections(
                    selections = fragmentSelections,
                ).build(),
        )

    val root: List<CompiledSelection>
        get() = rootSelections
}
