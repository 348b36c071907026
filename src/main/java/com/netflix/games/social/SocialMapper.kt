package com.netflix.games.social

import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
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
}
