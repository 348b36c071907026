/*
 * A nullable RunTest Optional, absent when built through the public constructor, readable through
 * base or set, with equality and hash taken from it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class ExtCLUtils private constructor(val base: Optional<RunTest?>) {
    constructor() : this(Optional.Absent)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtCLUtils) return false
        if (base != other.base) return false
        return true
    }
    override fun hashCode(): Int {
        return base.hashCode()
    }
    /**
     * Returns base itself, not a copy.
     */
    fun set() = base
    override fun toString(): String {
        return "ExtCLUtils(set=$base)"
    }
}
