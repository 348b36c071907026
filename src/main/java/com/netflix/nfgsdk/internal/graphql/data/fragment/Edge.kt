package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Both node and node.fragments may be null, so reaching section data needs two checks.
 */
data class Edge(
        val id: String,
        val cursor: String,
        val node: Node?,
) : Fragment.Data {
    override fun toString(): String = "PinotSectionEdge(id=$id, cursor=$cursor, node=$node)"

    data class Node(
            val __typename: String,
            val fragments: SectionNode?,
    ) {
        override fun toString(): String = "diff(getMetric=$__typename, diff=$fragments)"
    }
}
