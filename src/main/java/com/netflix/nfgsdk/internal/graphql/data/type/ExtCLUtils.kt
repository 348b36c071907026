package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Outside code can only build it with runTest Absent, so all such instances are equal and hash
 * alike.
 */
class ExtCLUtils private constructor(private val runTest: Optional<RunTest>) {
    constructor() : this(Optional.Absent)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtCLUtils) return false
        if (runTest != other.runTest) return false
        return true
    }
    override fun hashCode(): Int {
        return runTest.hashCode()
    }
    fun set() = runTest
    override fun toString(): String {
        return "ExtCLUtils(set=$runTest)"
    }
}
