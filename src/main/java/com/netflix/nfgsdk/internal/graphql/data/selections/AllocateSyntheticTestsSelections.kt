/*
 * Builds the fixed selection tree for the allocateSyntheticTests operation. It has one root field,
 * which takes the appData variable as its payload argument, and testId and cell are read from each
 * allocation it returns. Kotlin initializes object properties in declaration order, so
 * testSelections must stay above rootSelections, which embeds it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.SyntheticTestAllocation

object AllocateSyntheticTestsSelections {
    private val testSelections =
        listOf(
            CompiledField.Builder(
                name = "testId",
                type = GraphQLInt.type.notNull(),
            ).build(),
            CompiledField.Builder(
                name = "cell",
                type = GraphQLInt.type.notNull(),
            ).build(),
        )

    /**
     * notNull().list() makes the list itself nullable but requires each element in it to be
     * non-null. The argument is named payload, but its value comes from the operation variable
     * appData.
     */
    private val rootSelections =
        listOf(
            CompiledField
                .Builder(
                    name = "allocateSyntheticTests",
                    type =
                        SyntheticTestAllocation.type
                            .notNull()
                            .list(),
                ).arguments(
                    listOf(
                        CompiledArgument(
                            "payload",
                            CompiledVariable(
                                name = "appData",
                            ),
                        ),
                    ),
                ).selections(
                    selections = testSelections,
                ).build(),
        )

    val root: List<CompiledSelection>
        get() = rootSelections
}
