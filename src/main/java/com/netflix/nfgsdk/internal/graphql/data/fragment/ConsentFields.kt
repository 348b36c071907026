/*
 * Holds one consent option from a GraphQL fragment: its key, whether it is required or starts
 * checked, and an optional label pairing a typename with a ValueFragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Fragment data: ConsentFields
 */
data class ConsentFields(
    val consentKey: String,
    val required: Boolean,
    val label: Label?,
    val isPreChecked: Boolean,
) : Fragment.Data {
    data class Label(
        val typename: String,
        val cpuMetrics: ValueFragment
    ) {
        override fun toString(): String = "CompositeMetrics(diff=$typename, getMetric=$cpuMetrics)"
    }
}
