/*
 * Value wrapping one required player id string, with equality, hashing and toString all using only
 * that string; Java sees its getter as putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

class EngagementState(
    @get:JvmName("putMetric") val playerId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EngagementState) return false
        if (playerId != other.playerId) return false
        return true
    }

    override fun hashCode(): Int = playerId.hashCode()

    override fun toString(): String = "NGPPlayerPrivacy_AddPlayerBlockInput(playerId=$playerId)"
}
