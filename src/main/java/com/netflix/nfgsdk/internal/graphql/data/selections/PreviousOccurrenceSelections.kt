/*
 * Holds selection trees for two queries on ngpLeaderboard_previousOccurrence. One reads the
 * leaderboard's name and its topEntries, limited by maxEntries, and the other reads the name and
 * moreEntries, given after and first. At both the leaderboard level and the entries-connection
 * level, the tree asks for __typename next to an inline fragment, and the fragment's fields apply
 * only when that type name is in its possibleTypes. Both objects use the shared
 * LeaderboardEntriesFragmentSelections.root for the entries. Within each object, lists are
 * declared child first because initializers run in order.
 */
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections as EntriesConnectionSelections
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as EntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as Leaderboard

object LeaderboardTopEntriesPrevOccurrenceSelections {
    /**
     * Entry fields are read only when __typename is NGPLeaderboard_EntriesConnection. For any
     * other type, only __typename is kept.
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
     * topEntries gets its first argument from the maxEntries variable, so the variable name
     * differs from the argument name. The connection itself is nullable.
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
     * The same __typename-plus-fragment pattern appears one level up: name and topEntries are read
     * only for an NGPLeaderboard result.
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

    /**
     * root exposes this top-level list. Its field and leaderboardName argument match those in the
     * next object.
     */
    val root: List<CompiledSelection>
        get() = previousOccurrenceSelections
}

object LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections {
 /**
  * Reuses the same fragment selections as topEntries through the EntriesConnectionSelections
  * alias, so entries from both queries are read with identical fields.
  */
 private val entriesSelections: List<CompiledSelection> = listOf<CompiledSelection>(
  CompiledField.Builder("__typename", GraphQLString.Companion.type.notNull()).build(),
  CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", listOf<String>("NGPLeaderboard_EntriesConnection"))
   .selections(EntriesConnectionSelections.root).build()
 )

 /**
  * moreEntries binds its after and first arguments to variables of the same names. The qualified
  * reference points to the private entriesSelections list declared above, which must already be
  * initialized.
  */
 private val entriesConnectionFields: List<CompiledSelection> = listOf(
  CompiledField.Builder("name", GraphQLID.Companion.type.notNull()).build(),
  CompiledField.Builder("moreEntries", EntriesConnection.Companion.type)
   .arguments(
    listOf<CompiledArgument>(
     CompiledArgument("after", CompiledVariable("after")),
     CompiledArgument("first", CompiledVariable("first"))
    )
   )
   .selections(LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections.entriesSelections).build()
 )

 private val leaderboardSelections: List<CompiledSelection> = listOf<CompiledSelection>(
  CompiledField.Builder("__typename", GraphQLString.Companion.type.notNull()).build(),
  CompiledFragment.Builder("NGPLeaderboard", listOf<String>("NGPLeaderboard"))
   .selections(LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections.entriesConnectionFields).build()
 )

 @JvmStatic
 val previousOccurrence: List<CompiledSelection> = listOf(
  CompiledField.Builder("ngpLeaderboard_previousOccurrence", Leaderboard.Companion.type)
   .arguments(listOf<CompiledArgument>(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
   .selections(LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections.leaderboardSelections).build()
 )
}
