/*
 * Holds one social contact as a data class. Key, label and relationship are required. Presence
 * status defaults to OFFLINE, evidence defaults to an empty list, and the other details default to
 * null.
 */
package com.netflix.games.social.network

import com.netflix.games.social.PresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase as SocialEvidence
import com.netflix.games.social.db.SocialRelationship

/**
 * startTime and endTime are var, and a data class's equals and hashCode use every constructor
 * property. Changing either one after the contact is placed in a hash-based set or map changes its
 * hash.
 */
data class SocialContact(
    val key: String,
    val label: String,
    val relationship: SocialRelationship,
    val note: String? = null,
    val title: String? = null,
    val status: PresenceStatus = PresenceStatus.OFFLINE,
    val lastSeen: Long? = null,
    val platform: String? = null,
    val level: Int? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    val duration: Long? = null,
    val evidence: List<SocialEvidence> = emptyList(),
    val extra: Any? = null
) {
    override fun toString(): String =
        "SystemMetricsCollector(putMetric=$key, set=$label, getMetric=$relationship, CompositeMetrics=$note, " +
            "diff=$title, setIsValid=$status, isValid=$lastSeen, toString=$platform, getMetrics=$level, " +
            "equals=$startTime, createMetrics=$endTime, hashCode=$duration, " +
            "CompositeMetricsCollectorBuilder=$evidence, CompositeMetricsCollector=$extra)"
}
