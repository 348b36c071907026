/*
 * Wraps a nullable RunType in an Apollo Optional, absent unless one is given, and takes equality
 * and hash from that one field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class ErrorType(val base: Optional<RunType?> = Optional.Absent) {
    /**
     * Returns the same Optional that base exposes.
     */
    fun CompositeMetrics() = base
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorType) return false
        if (base != other.base) return false
        return true
    }
    override fun hashCode(): Int {
        return base.hashCode()
    }
    override fun toString(): String {
        return "ErrorType(set=$base)"
    }
}
