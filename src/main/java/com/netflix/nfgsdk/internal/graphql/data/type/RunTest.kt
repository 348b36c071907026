package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The base of every entity treatment's capabilities: the action kinds (items) it can handle.
 * Equality and hash depend only on items, so two instances with Absent items compare equal.
 */
class RunTest(
    val items: Optional<List<LegacyNetflixAccessTokenGetEnd>> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RunTest) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    override fun toString(): String {
        return "RunTest(getMetric=$items)"
    }
}
