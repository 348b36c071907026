/*
 * Wraps one optional runTest input, absent by default, and gives it value equality: two instances
 * are equal exactly when their runTest values are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class AddContext(
    val runTest: Optional<RunTest> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddContext) return false

        if (runTest != other.runTest) return false

        return true
    }

    /**
     * The hash comes from runTest alone, so it agrees with equals.
     */
    override fun hashCode(): Int {
        var result = runTest.hashCode()
        return result
    }

    override fun toString(): String = "onAddContext(getMetric=$runTest)"
}
