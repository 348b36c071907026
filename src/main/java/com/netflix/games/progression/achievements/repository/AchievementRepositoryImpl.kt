/*
 * Passes set, diff and list achievement calls to a new request object for each call, which shares
 * the stored GraphQL client and the metrics api. setClient must run first. Until it does, the set
 * and diff calls return one platform-not-initialized failure per entry, and the list call returns
 * a single error list with that status.
 */
package com.netflix.games.progression.achievements.repository

import com.netflix.games.progression.achievements.AchievementResult as AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.metrics.AchievementMetrics
import com.netflix.games.progression.achievements.request.MetricsLoader as SetAchievementsRequest
import com.netflix.games.progression.achievements.request.ResultLoader as DiffAchievementsRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

class AchievementRepositoryImpl(private val api: AchievementMetrics) : AchievementRepository {
    /**
     * Stays null until setClient runs. Each call reads it once through let, so a call uses
     * whichever client was set when it started.
     */
    private var client: GraphQLClient? = null

    /**
     * Returns one Failure per input entry in the same order, each holding its entry, so callers
     * can match results to inputs. An empty input gives an empty list.
     */
    private fun errorEntries(entries: List<AchievementEntry>) =
        entries.map {
            AchievementRepository.EntryResult.Failure(
                AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED,
                it,
            )
        }

    /**
     * With a client, a SetAchievementsRequest is built from all arguments and getMetrics produces
     * the results. Without one, every entry fails.
     */
    override suspend fun setAchievements(
        profileId: String?,
        entries: List<AchievementEntry>,
        requestName: String?,
    ): List<AchievementRepository.EntryResult> =
        client?.let {
            SetAchievementsRequest(profileId, entries, it, api, requestName).getMetrics()
        } ?: errorEntries(entries)

    /**
     * This is the same pattern as setAchievements, but it goes through
     * DiffAchievementsRequest.fetchResults.
     */
    override suspend fun diffAchievements(
        profileId: String?,
        entries: List<AchievementEntry>,
        requestName: String?,
    ): List<AchievementRepository.EntryResult> =
        client?.let {
            DiffAchievementsRequest(
                profileId,
                entries,
                it,
                api,
                requestName,
            ).fetchResults()
        } ?: errorEntries(entries)

    /**
     * Replacing the client only affects calls that start after this assignment.
     */
    override fun setClient(client: GraphQLClient) {
        this.client = client
    }

    /**
     * Without a client, a single error list is returned instead of a per-entry result.
     */
    override suspend fun fetchAchievements(profileId: String?, requestName: String?): AchievementRepository.ListResult =
        client?.let {
            AchievementRequest(profileId, it, api, requestName).fetch()
        } ?: AchievementRepository.ListResult.ErrorList(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED)
}
