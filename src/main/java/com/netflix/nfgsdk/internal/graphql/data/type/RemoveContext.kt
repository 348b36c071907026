/*
 * Holds two optional inputs, runTest and session, both absent by default, and compares instances
 * by value across both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class RemoveContext(
    val runTest: Optional<RunTest> = Optional.Absent,
    val session: Optional<Session> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveContext) return false

        if (runTest != other.runTest) return false
        if (session != other.session) return false

        return true
    }

    override fun hashCode(): Int {
        var result = runTest.hashCode()
        // Uses the usual 31-multiplier combination. With a runTest hash of 1 and a session hash of
        // 2 the result is 31*1+2 = 33, but with the two swapped it is 31*2+1 = 63, so field order
        // matters.
        result = 31 * result + session.hashCode()
        return result
    }

    override fun toString(): String = "onRemoveContext(getMetric=$runTest, diff=$session)"
}
