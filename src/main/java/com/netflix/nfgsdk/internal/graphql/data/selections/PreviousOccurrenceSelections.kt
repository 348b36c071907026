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
 * Selections for the previous occurrence of a leaderboard. The shape matches LeaderboardSelections
 * except for the root field, but the two are kept separately, so a change to one does not reach
 * the other.
 */
object LeaderboardTopEntriesPrevOccurrenceSelections {
    /**
     * Entry fields come from LeaderboardEntriesFragmentSelections and apply only when __typename
     * is NGPLeaderboard_EntriesConnection.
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
     * name is a non-null ID, while topEntries may be null. The argument first takes the operation
     * variable maxEntries, which limits how many entries are returned.
     */
    private val leaderboardSelections =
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
     * These fields apply only when the result's __typename is NGPLeaderboard. For any other result
     * type, only __typename is read.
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
                    selections = leaderboardSelections,
                ).build(),
        )

    /**
     * The result is nullable. The leaderboardName argument is bound to an operation variable of
     * the same name, so renaming either side breaks the binding.
     */
    private val previousOccurrenceSelections =
        listOf(
            CompiledField
                .Builder(
                    name = "ngpLeaderboard_previousOccurrence",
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
        get() = previousOccurrenceSelections
}
