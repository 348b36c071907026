package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional

/**
 * The object type NGPPlayer_GuestPlayerNotFound, and an entity treatment's capabilities input
 * under the same name. Both fields default to Absent and are left out of the request unless they
 * are set as Present.
 */
class DiscreteEvent(
    val runTest: Optional<RunTest> = Optional.Absent,
    val session: Optional<Session> = Optional.Absent,
) {
    companion object {
        /**
         * Object type with no interfaces; the string must equal the schema type name.
         */
        private val type: ObjectType = ObjectType("NGPPlayer_GuestPlayerNotFound")

        fun type(): ObjectType = type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscreteEvent) return false
        if (runTest != other.runTest) return false
        if (session != other.session) return false
        return true
    }

    override fun hashCode(): Int {
        var result = runTest.hashCode()
        // The standard 31-multiplier combine. Swapping the runTest and session values gives a
        // different hash.
        result = 31 * result + session.hashCode()
        return result
    }

    override fun toString(): String = "onDiscreteEvent(putMetric=$runTest, getMetric=$session)"
}
