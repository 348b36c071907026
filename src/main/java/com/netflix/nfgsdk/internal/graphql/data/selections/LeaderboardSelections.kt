/*
 * Defines four Apollo compiled selection trees for the nullable ngpLeaderboard field, each keyed
 * by a leaderboardName variable and nested the same way: root field, then __typename plus an
 * NGPLeaderboard fragment, then name plus one entries field, then __typename plus an
 * NGPLeaderboard_EntriesConnection fragment that reuses LeaderboardEntriesFragmentSelections.root.
 * The trees differ only in the entries field and its paging arguments: moreEntries backward,
 * playerCentricEntries, topEntries and moreEntries forward. Several import aliases point at the
 * same two type classes, so distinct alias names do not mean distinct types. Within each object,
 * lists are declared below what they nest because object initializers run in source order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections as EntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as LeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as LeaderboardEntriesResult
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as LeaderboardResult
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as NgpLeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as NgpLeaderboardResult
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections as LeaderboardEntriesConnectionFragmentSelections

/**
 * Tree for paging a leaderboard backward; leaderboard() returns its root list.
 */
object LeaderboardSelections {

  /**
   * Innermost level: __typename decides whether the shared entries-connection fragment applies,
   * and when it does its fields come from EntriesConnection.root.
   */
  private val entriesConnectionSelections = listOf(CompiledField.Builder("__typename",
      GraphQLString.type.notNull())
      .build(),
      CompiledFragment.Builder("NGPLeaderboard_EntriesConnection",
          listOf("NGPLeaderboard_EntriesConnection")
      )
          .selections(EntriesConnection.root)
          .build())

  /**
   * Backward paging: the before cursor and the last count come from operation variables of the
   * same names, so the operation has to declare both.
   */
  private val leaderboardFieldSelections = listOf(CompiledField.Builder("name",
          GraphQLID.type.notNull()).build(),
      CompiledField.Builder(
          "moreEntries",
          LeaderboardEntriesConnection.type
      ).arguments(arguments = listOf(
          CompiledArgument("before", CompiledVariable("before")),
          CompiledArgument("last", CompiledVariable("last"))
      ))
          .selections(entriesConnectionSelections)
          .build())

  /**
   * __typename is selected beside the fragment so the parser can tell whether the returned object
   * is an NGPLeaderboard; for any other type only __typename is read.
   */
  private val leaderboardSelections = listOf(CompiledField.Builder("__typename",
          GraphQLString.type.notNull())
          .build(),
      CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard",
          possibleTypes = listOf("NGPLeaderboard")
      ).selections(leaderboardFieldSelections).build())

  private val rootSelections = listOf(CompiledField.Builder("ngpLeaderboard",
          Leaderboard.type)
          .arguments(arguments = listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
          .selections(leaderboardSelections).build())

  @JvmStatic
  fun leaderboard(): List<CompiledSelection> = rootSelections
}

/**
 * Tree whose entries field is playerCentricEntries, taking a maxEntries variable.
 */
object LeaderboardPlayerCenteredEntriesQuerySelections {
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
     * playerCentricEntries takes one argument, maxEntries, bound to the variable of the same name;
     * its type class is the same one that types moreEntries and topEntries elsewhere in this file.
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
     * Wraps leaderboardFields in the NGPLeaderboard fragment next to __typename.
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
     * Root level: the leaderboardName variable picks the leaderboard, and the field's type class
     * is the one the other objects use under different aliases.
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

/**
 * Tree whose entries field is topEntries.
 */
object LeaderboardTopEntriesQuerySelections {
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
     * The argument is named first but is bound to the variable maxEntries, so callers supply
     * maxEntries and no variable called first is read by this tree.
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
     * Same __typename plus NGPLeaderboard fragment wrapper as the other objects.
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

// Compiled selections for the ngpLeaderboard field.
object LeaderboardMoreEntriesForwardQuerySelections {
  /**
   * Forward-paging counterpart of LeaderboardSelections, reusing the same shared entries fragment
   * through another alias.
   */
  private val entriesConnectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_EntriesConnection",
      possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
    ).selections(LeaderboardEntriesConnectionFragmentSelections.root
    ).build()
  )

  /**
   * Forward paging: after is the cursor and first the count, the mirror of before and last in
   * LeaderboardSelections.
   */
  private val leaderboardFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "moreEntries",
      type = LeaderboardEntriesConnection.type
    ).arguments(listOf(
      CompiledArgument("after", CompiledVariable("after")),
      CompiledArgument("first", CompiledVariable("first"))
    ))
    .selections(entriesConnectionSelections
    ).build()
  )

  private val leaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(leaderboardFields
    ).build()
  )

  /**
   * ngpLeaderboardSelections must stay below leaderboardSelections, which must stay below
   * leaderboardFields; otherwise a list would be read before its initializer runs and would be
   * null.
   */
  private val ngpLeaderboardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard",
      type = LeaderboardResult.type
    ).arguments(listOf(
      CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
    ))
    .selections(leaderboardSelections
    ).build()
  )

  /**
   * __root is a plain field assigned once at initialization rather than a getter, so it holds the
   * same list reference as ngpLeaderboardSelections.
   */
  public val __root: List<CompiledSelection> = ngpLeaderboardSelections
}
