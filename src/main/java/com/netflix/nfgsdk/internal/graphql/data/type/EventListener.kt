/*
 * Wraps an Apollo Optional of RunType; only the no-argument constructor is public, so outside
 * callers get an absent value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class EventListener private constructor(val base: Optional<RunType>) {
    constructor() : this(Optional.Absent)
    fun CompositeMetrics() = base
    /**
     * Returns the same Optional, typed as holding a nullable RunType; CompositeMetrics returns it
     * unchanged.
     */
    fun base(): Optional<RunType?> = base
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventListener) return false
        if (base != other.base) return false
        return true
    }
    override fun hashCode(): Int {
        return base.hashCode()
    }
    override fun toString(): String {
        return "EventListener(set=$base)"
    }
}
