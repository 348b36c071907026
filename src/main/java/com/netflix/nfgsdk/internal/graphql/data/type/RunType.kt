/*
 * Holds two optional values, a Presentation and an Int, each defaulting to Absent.
 * RenderNavigationLevel carries it as its base. Two instances are equal only when both fields
 * match.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class RunType(
    val presentation: Optional<Presentation> = Optional.Absent,
    val number: Optional<Int> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RunType) return false
        if (presentation != other.presentation) return false
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes both field hashes: if presentation hashes to 2 and number to 5, the result is
        // 31*2+5 = 67.
        return 31 * presentation.hashCode() + number.hashCode()
    }

    override fun toString(): String {
        return "RunType(getMetric=$presentation, set=$number)"
    }
}
