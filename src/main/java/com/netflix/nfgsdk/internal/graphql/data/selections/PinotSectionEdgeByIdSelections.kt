/*
 * Describes the `pinotSectionEdgeById` field and the fragment its result is read through, whose
 * fields come from `PinotSectionEdgeFragmentSelections.fields`. The field's `id` argument is bound
 * to a variable named `sectionEdgeId`, so the operation has to supply a variable with that name,
 * not `id`. The public list nests the private one, so the private list must be declared first.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.SystemMetricsLogger as PinotSectionEdgeFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.TelemetryExtendedApi as PinotSectionEdge

/** Compiled selections for the `pinotSectionEdgeById` field. */
object PinotSectionEdgeByIdSelections {
    /**
     * `__typename` is selected alongside the fragment so the result can be checked against the
     * `PinotSectionEdge` type condition before the shared fields apply.
     */
    private val edgeSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.Companion.type.notNull())
                .build(),
            CompiledFragment.Builder(
                typeCondition = "PinotSectionEdge",
                possibleTypes = listOf(
                    "PinotSectionEdge",
                )
            ).selections(
                selections = PinotSectionEdgeFragmentSelections.fields,
            ).build(),
        )

    /**
     * This field reads `objectType` from the companion rather than `type`, and it has no notNull,
     * so the edge may be null.
     */
    @JvmStatic
    val pinotSectionEdge: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "pinotSectionEdgeById", type = PinotSectionEdge.Companion.objectType)
                .arguments(
                    listOf(
                        CompiledArgument(
                            name = "id",
                            value = CompiledVariable("sectionEdgeId")
                        ),
                    )
                ).selections(
                    selections = edgeSelections,
                ).build(),
        )
}
