/*
 * Holds a private Apollo Optional of RunTest that the public constructor sets to absent; set reads
 * it back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class EventSender private constructor(private val runTest: Optional<RunTest>) {
    constructor() : this(Optional.Absent)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventSender) return false
        // Equality depends only on the Optional, so instances built through the public constructor
        // all equal each other.
        if (runTest != other.runTest) return false
        return true
    }
    override fun hashCode(): Int {
        return runTest.hashCode()
    }
    fun set() = runTest
    override fun toString(): String {
        return "EventSender(diff=$runTest)"
    }
}
