/*
 * Holds one Apollo Optional of a ProfileGuid, absent by default, and gives value equality over it;
 * putMetric returns that Optional.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class ErrorReason(private val profileGuid: Optional<ProfileGuid> = Optional.Absent) {
    fun putMetric() = profileGuid
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorReason) return false
        // Equality rests only on the Optional, so two default instances compare equal.
        if (profileGuid != other.profileGuid) return false
        return true
    }
    override fun hashCode(): Int {
        return profileGuid.hashCode()
    }
    override fun toString(): String {
        return "ErrorReason(CompositeMetrics=$profileGuid)"
    }
}
