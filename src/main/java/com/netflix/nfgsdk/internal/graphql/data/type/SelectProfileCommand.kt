/*
 * Wraps one optional, nullable ErrorReason named base, which defaults to Absent. Equals and
 * hashCode depend on base alone, so instances with equal values compare equal. Absent still
 * differs from Present(null).
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class SelectProfileCommand(
    val base: Optional<ErrorReason?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectProfileCommand) return false
        if (base != other.base) return false

        return true
    }

    override fun hashCode(): Int {
        return base.hashCode()
    }

    override fun toString(): String {
        return "SelectProfileCommand(set=$base)"
    }
}
