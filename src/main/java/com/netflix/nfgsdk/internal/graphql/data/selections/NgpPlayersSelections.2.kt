package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerAvatarFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerHandleFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerProfileFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerStatusFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.NgpPlayerResult

/**
 * Selections for the ngpPlayers query. Object properties are initialized in declaration order, so
 * each list is declared before the list that uses it. Keep that order when adding or moving lists.
 */
object NgpPlayersSelections {
    /**
     * Five inline fragments on NGPPlayer, each bringing in a separate fragment's fields. They
     * share one type condition, so all five apply together whenever an element is an NGPPlayer.
     * __typename is selected so the concrete type is known when the fragments are matched.
     */
    private val playerFragmentSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull(),
            ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = PlayerFragmentSelections.root,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = PlayerProfileFragmentSelections.root,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = PlayerAvatarFragmentSelections.root,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = PlayerHandleFragmentSelections.root,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = PlayerStatusFragmentSelections.root,
                ).build(),
        )

    /**
     * Only value is read from a LocalizedString, and it is nullable, so value can be null even
     * when localizedDescription is present.
     */
    private val nestedValueSelections =
        listOf(
            CompiledField.Builder(
                name = "value",
                type = GraphQLString.type,
            ).build(),
        )

    /**
     * Fields of NGPPlayerNotFoundError. playerId is non-null, so every not-found entry names the
     * id it refers to. localizedDescription itself may be null.
     */
    private val notFoundSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull(),
            ).build(),
            CompiledField.Builder(
                name = "playerId",
                type = GraphQLID.type.notNull(),
            ).build(),
            CompiledField.Builder(
                name = "localizedDescription",
                type = LocalizedString.type,
            ).selections(
                selections = nestedValueSelections,
            ).build(),
        )

    /**
     * Same shape as nestedValueSelections but kept as a separate list. It is used only under
     * NGPPlayerLookupError, so editing one list does not change the other.
     */
    private val lookupValueSelections =
        listOf(
            CompiledField.Builder(
                name = "value",
                type = GraphQLString.type,
            ).build(),
        )

    private val lookupErrorSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull(),
            ).build(),
            CompiledField.Builder(
                name = "playerId",
                type = GraphQLID.type.notNull(),
            ).build(),
            CompiledField.Builder(
                name = "localizedDescription",
                type = LocalizedString.type,
            ).selections(
                selections = lookupValueSelections,
            ).build(),
        )

    /**
     * Each result element is one of three types, and __typename decides which fragment applies.
     * Fields selected by the other two fragments are absent for that element.
     */
    private val playerSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull(),
            ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayer",
                    possibleTypes =
                        listOf(
                            "NGPPlayer",
                        ),
                ).selections(
                    selections = playerFragmentSelections,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayerNotFoundError",
                    possibleTypes =
                        listOf(
                            "NGPPlayerNotFoundError",
                        ),
                ).selections(
                    selections = notFoundSelections,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPPlayerLookupError",
                    possibleTypes =
                        listOf(
                            "NGPPlayerLookupError",
                        ),
                ).selections(
                    selections = lookupErrorSelections,
                ).build(),
        )

    /**
     * notNull().list() means the list itself may be null but none of its elements may be. The
     * field argument playerIds takes the operation variable userIds, so that variable must keep
     * this exact name.
     */
    private val ngpPlayersSelections =
        listOf(
            CompiledField
                .Builder(
                    name = "ngpPlayers",
                    type =
                        NgpPlayerResult.type
                            .notNull()
                            .list(),
                ).arguments(
                    listOf(
                        CompiledArgument(
                            "playerIds",
                            CompiledVariable(
                                name = "userIds",
                            ),
                        ),
                    ),
                ).selections(
                    selections = playerSelections,
                ).build(),
        )

    /**
     * Returns the same list instance on every call.
     */
    val root: List<CompiledSelection>
        get() = ngpPlayersSelections
}
