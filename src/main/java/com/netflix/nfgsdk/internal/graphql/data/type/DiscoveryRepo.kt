/*
 * Immutable value holding an optional, nullable Initialization and a required string, compared
 * field by field; because Optional tells an absent field from one present with null, Absent and
 * Present(null) give unequal instances.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class DiscoveryRepo(
    @get:JvmName("CompositeMetrics") val initialization: Optional<Initialization?>,
    @get:JvmName("putMetric") val value: String,
) {
    /**
     * These return the same objects as the properties; Kotlin callers can use either, while Java
     * callers reach the properties through the JvmName getters.
     */
    fun pageCapabilities() = initialization
    fun path() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoveryRepo) return false
        if (initialization != other.initialization) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // Both fields feed the hash with the usual 31 multiplier, matching the two fields that
        // equals compares.
        var __result = initialization.hashCode()
        __result = 31 * __result + value.hashCode()
        return __result
    }

    override fun toString(): String = "DiscoveryRepo(putMetric=$initialization, getMetric=$value)"
}
