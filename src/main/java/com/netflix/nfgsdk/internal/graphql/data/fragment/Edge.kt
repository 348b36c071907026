package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Both node and node.section may be null, so reaching section data needs two checks.
 */
data class Edge(
        val id: String,
        val cursor: String,
        val node: Item?,
) : Fragment.Data {
    override fun toString(): String = "PinotSectionEdge(id=$id, cursor=$cursor, node=$node)"

    data class Item(
            val __typename: String,
            val section: PinotSectionData?,
    ) {
        override fun toString(): String = "diff(getMetric=$__typename, diff=$section)"

        fun pinotSection(): PinotSectionData? = section
        fun sectionData(): PinotSectionData? = section
    }
}
