/*
 * Wraps an Optional of ErrorReason that is always absent from the public constructor; set reads
 * it, and equality and hash come from it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class FriendshipStatus private constructor(private val errorReason: Optional<ErrorReason>) {
    constructor() : this(Optional.Absent)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FriendshipStatus) return false
        // ErrorReason compares its own Optional in equals, so present values compare by content.
        if (errorReason != other.errorReason) return false
        return true
    }
    override fun hashCode(): Int {
        return errorReason.hashCode()
    }
    fun set() = errorReason
    override fun toString(): String {
        return "FriendshipStatus(getMetric=$errorReason)"
    }
}
