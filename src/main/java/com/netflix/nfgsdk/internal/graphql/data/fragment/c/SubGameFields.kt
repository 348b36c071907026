/*
 * Describes the `subGame` link of a game as a compiled Apollo selection: a single object field
 * whose two nullable string children come from `linkSelections`.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SubGame

/**
 * Compiled selections of the sub game link of a game.
 */
object C_SubGame_Impl {
    /**
     * Both `universalLinkUri` and `displaySubtitle` are nullable, so either may be absent.
     */
    private val linkSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "universalLinkUri",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "displaySubtitle",
            type = GraphQLString.type
        ).build()
    )

    /**
     * Declared after `linkSelections` so that list is already set when this one is built.
     */
    private val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "subGame",
            type = SubGame.type
        ).selections(linkSelections).build()
    )

    /**
     * Returns the same list, built once, on every call.
     */
    @JvmStatic
    fun selections(): List<CompiledSelection> = selections
}
