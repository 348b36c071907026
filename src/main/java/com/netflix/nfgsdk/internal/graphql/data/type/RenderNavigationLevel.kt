/*
 * Holds one optional, nullable RunType named base, which defaults to Absent. Equals and hashCode
 * use base alone. Absent is not equal to Present(null), so a default instance differs from one
 * built with an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class RenderNavigationLevel(
    val base: Optional<RunType?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenderNavigationLevel) return false
        if (base != other.base) return false

        return true
    }

    override fun hashCode(): Int {
        return base.hashCode()
    }

    override fun toString(): String {
        return "RenderNavigationLevel(getMetric=$base)"
    }
}
