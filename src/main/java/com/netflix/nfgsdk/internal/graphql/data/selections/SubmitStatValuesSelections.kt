/*
 * Describes the `ngpStat_submitStatValuesAsInts` field. It passes the `statsArray` variable as its
 * `data` argument and returns a non-null list of non-null outcomes. Each outcome is read through
 * `SubmitStatValueOutcomeFragmentSelections.root` inside a fragment whose condition is an abstract
 * outcome type. That type covers one success type and two error types, and `__typename` tells them
 * apart.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SubmitStatValueOutcomeFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.ExternalControllerConnected as NGPStat_SubmitStatValueAsIntOutcome

/** Compiled selections for the `ngpStat_submitStatValuesAsInts` field. */
object SubmitStatValuesSelections {
    /**
     * The type condition names `NGPStat_SubmitStatValueAsIntOutcome`, and `possibleTypes` lists
     * the three concrete types that satisfy it. An item whose `__typename` is outside this list
     * does not match the fragment.
     */
    private val statResultSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.Companion.type.notNull())
                .build(),
            CompiledFragment.Builder(
                typeCondition = "NGPStat_SubmitStatValueAsIntOutcome",
                possibleTypes = listOf(
                    "NGPStat_SubmitStatValueAsIntSuccess",
                    "NGPStat_UnknownStatDefinitionError",
                    "NGPStat_ArchivedStatDefinitionError",
                )
            ).selections(
                selections = SubmitStatValueOutcomeFragmentSelections.root,
            ).build(),
        )

    /**
     * The type comes from calling `type()` rather than reading a `Companion.type` property. The
     * wrappers give `[Outcome!]!`. The variable name `statsArray` differs from the argument name
     * `data`.
     */
    @JvmStatic
    val submitStatValues: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpStat_submitStatValuesAsInts",
                type = NGPStat_SubmitStatValueAsIntOutcome.type()
                    .notNull()
                    .list()
                    .notNull()
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "data",
                        value = CompiledVariable("statsArray")
                    ),
                )
            ).selections(
                selections = statResultSelections,
            ).build(),
        )
}
