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
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as LeaderboardEntriesResult
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as LeaderboardResult

object LeaderboardPlayerCenteredEntriesQuerySelections {
    /**
     * Declared first because leaderboardFields reads it during object initialization, and Kotlin
     * runs these initializers in declaration order.
     */
    private val entriesConnectionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
        ).selections(
            selections = LeaderboardEntriesFragmentSelections.root
        ).build()
    )

    /**
     * name is non-null, but playerCentricEntries is nullable, so the entries may be missing even
     * when the leaderboard resolves. maxEntries is taken from the operation variable of the same
     * name.
     */
    private val leaderboardFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "playerCentricEntries",
            type = LeaderboardEntriesResult.type
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "maxEntries",
                    value = CompiledVariable("maxEntries")
                )
            )
        ).selections(
            selections = entriesConnectionSelections
        ).build()
    )

    /**
     * __typename picks the NGPLeaderboard fragment. For any other result type, only the type name
     * is parsed.
     */
    private val leaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard",
            possibleTypes = listOf("NGPLeaderboard")
        ).selections(
            selections = leaderboardFields
        ).build()
    )

    /**
     * leaderboardName is the only outer argument, and the result type is nullable, so the whole
     * field may be null.
     */
    private val ngpLeaderboardField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpLeaderboard",
            type = LeaderboardResult.type
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "leaderboardName",
                    value = CompiledVariable("leaderboardName")
                )
            )
        ).selections(
            selections = leaderboardSelections
        ).build()
    )

    @JvmStatic
    val leaderboard: List<CompiledSelection>
        get() = ngpLeaderboardField
}
