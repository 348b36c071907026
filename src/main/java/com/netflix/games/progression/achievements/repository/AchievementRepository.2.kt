package com.netflix.games.progression.achievements.repository

import com.netflix.games.progression.achievements.AchievementResult as AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

interface AchievementRepository {
    /**
     * Set entries
     */
    suspend fun setAchievements(
        profileId: String?,
        achievementEntries: List<AchievementEntry>,
        requestName: String?,
    ): List<EntryResult>

    /**
     * Follows the same contract as setAchievements and returns per-entry results.
     */
    suspend fun diffAchievements(
        profileId: String?,
        achievementEntries: List<AchievementEntry>,
        requestName: String?,
    ): List<EntryResult>

    /**
     * Set the client object for communication with the server
     */
    fun setClient(client: GraphQLClient)

    /**
     * Fetch the achievements for a given user profile
     */
    suspend fun fetchAchievements(profileId: String?, requestName: String?): ListResult

    /**
     * Result details for setting or diffing an achievement entry
     */
    sealed interface EntryResult {
        val message: String?
        val entry: AchievementEntry?
        val status: AchievementStatus

        data class Success(
            override val entry: AchievementEntry,
            override val message: String?,
        ) : EntryResult {
            /**
             * A Success always reports OK, so the status cannot be set by the caller.
             */
            override val status = AchievementStatus.OK
        }

        /**
         * The entry may be null when a failure is not tied to one submitted entry.
         */
        data class Failure(
            override val status: AchievementStatus,
            override val entry: AchievementEntry? = null,
            @JvmField val extra: String? = null,
            override val message: String? = null,
        ): EntryResult
    }

    /**
     * Result for the fetching of the list of achievements for a user
     */
    sealed interface ListResult {
        val status: AchievementStatus?
        val entries: List<AchievementEntry>?
        val message: String?

        data class Entries(
            override val entries: List<AchievementEntry>?,
            override val message: String?,
        ) : ListResult {
            // The status is always OK, even when entries is null.
            override val status = AchievementStatus.OK
        }

        data class ErrorList(
            override val status: AchievementStatus,
            override val message: String? = null,
        ) : ListResult {
            /**
             * Typed Nothing? so an ErrorList can never carry entries.
             */
            override val entries: Nothing? = null
        }
    }
}
