/*
 * Value holding one optional RunTest, which defaults to Optional.Absent so the field can be left
 * unset, with equality and hashing following that single Optional.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class EditProfile(
    @get:JvmName("diff") val metric: Optional<RunTest> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditProfile) return false
        if (metric != other.metric) return false
        return true
    }

    /**
     * This delegates to the Optional, so two instances built with the default Absent hash alike
     * and compare equal.
     */
    override fun hashCode(): Int = metric.hashCode()

    override fun toString(): String = "EditProfile(CompositeMetrics=$metric)"
}
