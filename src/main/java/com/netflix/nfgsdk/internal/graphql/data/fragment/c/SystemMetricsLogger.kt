/*
 * Describes one section edge for Apollo: a required id and cursor plus a node. The node is a union
 * whose members all get __typename and, through a PinotBaseSection fragment, the fields in
 * SystemMetricsLoggerDelegate.fieldsList.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.TelemetryApi

object SystemMetricsLogger {
    /**
     * The fragment covers seven section types, and a node of any other type is read as __typename
     * only. node itself is nullable, so an edge may carry no section at all.
     */
    private val nodeFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PinotBaseSection",
            possibleTypes = listOf(
                "PinotCarouselSection", "PinotGallerySection", "PinotListSection",
                "PinotNestedCarouselSection", "PinotNestedSection",
                "PinotSingleItemSection", "PinotZeroItemsSection"
            )
        ).selections(SystemMetricsLoggerDelegate.fieldsList)
            .build()
    )

    private val rootFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "cursor",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "node",
            type = TelemetryApi.unionType
        ).selections(nodeFields)
            .build()
    )

    @JvmStatic
    val fields: List<CompiledSelection>
        get() = rootFields
}
