package com.netflix.games.social

import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFragment
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.netflix.nfgsdk.internal.graphql.data.type.ContextType
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import java.time.Instant
import java.time.format.DateTimeParseException

/** Maps the server's social fields (presence status, timestamps) to the social job's values. */
object SocialMapper {
    /** ONLINE when the server says ONLINE; a missing or any other status is OFFLINE. */
    @JvmStatic
    fun toPresenceStatus(status: ApiError?): PresenceStatus =
        if (status == ApiError.ONLINE) PresenceStatus.ONLINE else PresenceStatus.OFFLINE

    /** An ISO-8601 timestamp as epoch milliseconds, or null when [value] is null or not such a timestamp. */
    @JvmStatic
    fun parseTimestamp(value: String?): Long? =
        try {
            value?.let { Instant.parse(it).toEpochMilli() }
        } catch (e: DateTimeParseException) {
            null
        }

    /** The time an offline player was last active ([activeAt] parsed); an online player has none. */
    @JvmStatic
    fun presenceTimestamp(status: PresenceStatus, activeAt: String?): Long? =
        if (status == PresenceStatus.ONLINE) null else parseTimestamp(activeAt)

    /**
     * A looked-up player's relationship from the friendship status: friends are CONNECTED, a sent invitation
     * OUTGOING_INVITE, a received one INCOMING_INVITE; without one, a player with social evidence is SUGGESTED,
     * else NONE. The block fragment's status is a MembershipStatus, which names no blocked state, so it
     * leaves the relationship as it is.
     */
    @JvmStatic
    fun toSocialRelationship(
        evidence: List<InGameEventBase>,
        status: ContextType,
        blockStatus: MembershipStatus
    ): SocialRelationship = when (status) {
        ContextType.FRIENDS -> SocialRelationship.CONNECTED
        ContextType.SENT_FRIEND_INVITE -> SocialRelationship.OUTGOING_INVITE
        ContextType.RECEIVED_FRIEND_INVITE -> SocialRelationship.INCOMING_INVITE
        else -> if (evidence.isEmpty()) SocialRelationship.NONE else SocialRelationship.SUGGESTED
    }

    /** The kinds of social evidence the server gives for a player. */
    @JvmStatic
    fun toSocialEvidence(fragment: SocialEvidenceFragment): List<InGameEventBase> =
        fragment.socialEvidence.map { it.type }
}
