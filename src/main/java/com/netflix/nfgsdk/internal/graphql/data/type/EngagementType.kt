/*
 * Value holding one optional RunType that defaults to Optional.Absent, with equals and hashCode
 * comparing only that Optional, so two default instances are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class EngagementType(
    @get:JvmName("CompositeMetrics") val type: Optional<RunType> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EngagementType) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "EngagementType(set=$type)"
}
