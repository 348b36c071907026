/*
 * Fetches all achievements of one profile with the GraphQL list query and turns each returned item
 * into an AchievementEntry. A missing profile or an empty response becomes an error list. The
 * item's typename decides which status fields are read. Timestamps are turned into numbers by
 * ValueParser.parseLong, which also gets the action type, achievement name and api. Apollo
 * exceptions are mapped to a network or internal status, reported through api, and returned as an
 * error list.
 */
package com.netflix.games.progression.achievements.repository

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementResult as AchievementStatus
import com.netflix.games.progression.achievements.ValueParser
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementObjectiveType
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.games.progression.achievements.metrics.AchievementMetrics
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery as ListAchievementsQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievementLocked as BooleanObjectiveType
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixAppPlatformNetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.impl.errorMessage

/**
 * Requests the achievements of a profile from the server.
 */
class AchievementRequest(
    private val profileId: String?,
    private val client: GraphQLClient,
    private val api: AchievementMetrics,
    private val requestName: String?,
) {
    /**
     * Get all achievements for the profile ID.
     */
    suspend fun fetch(): AchievementRepository.ListResult {
        // This check runs before any query, so a missing profile sends no request and reports
        // nothing to api.
        if (profileId == null) {
            return AchievementRepository.ListResult.ErrorList(
                AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
            )
        }

        val result = ListAchievementsQuery()
        try {
            val aResult = client.query(result)
            // The nullable cast and safe call leave gotAchievements null when the response has no
            // data.
            val gotAchievements = (aResult.data as ListAchievementsQuery.Data?)?.ngpAchievements
            // The error message is taken even when data is present, and it is returned with the
            // entries on success.
            val aMessage = errorMessage(aResult)

            // A null or empty list both give ERROR_INTERNAL with the server message, so a profile
            // with no achievements comes back as an error.
            if (gotAchievements.isNullOrEmpty()) {
                return AchievementRepository.ListResult.ErrorList(
                    AchievementStatus.ERROR_INTERNAL,
                    aMessage,
                )
            }

            // Reading element 0 here relies on the emptiness check above.
            Log.d(
                "nf_achievements_RequestAchievements",
                "got achievements from server count: ${gotAchievements.size}, " +
                    "${gotAchievements[0].achievementFields}",
            )
            val returnList = mutableListOf<AchievementEntry>()
            for (aitem in gotAchievements) {
                val user = aitem.achievementFields
                val details = user.status.body
                val achievement = details.__typename
                // Only items whose typename equals the platform type name get their unlock
                // timestamps read. All other items get zeros.
                val isPlatformObjective =
                    achievement == NetflixAppPlatformNetflixAppPlatformImpl.type.name
                // The Triple holds (parsed unlockedAt, parsed markedReadAt, whether markedReadAt
                // exists), and a missing timestamp becomes 0L. For example, a platform item with
                // unlockedAt set but no markedReadAt gives (parsed value, 0, false). A
                // non-platform item always gives (0, 0, false).
                val initialGoal =
                    if (isPlatformObjective) {
                        val aNotifyProfileInt =
                            if (details.unlocked
                                ?.unlockedAt != null
                            ) {
                                // Each raw value is turned to text before parsing. The achievement
                                // name goes along, so any parse problem is tied to this item.
                                ValueParser.parseLong(
                                    details.unlocked!!
                                        .unlockedAt.toString(),
                                    AchievementActionType.listAchievements,
                                    user.name,
                                    api,
                                )
                            } else {
                                0L
                            }

                        val hasTarget = details.unlocked?.markedReadAt != null
                        val anInitialGoal =
                            if (hasTarget) {
                                ValueParser
                                    .parseLong(
                                        details.unlocked!!
                                            .markedReadAt!!.toString(),
                                        AchievementActionType.listAchievements,
                                        user.name,
                                        api,
                                    )
                            } else {
                                0L
                            }
                        Triple(aNotifyProfileInt, anInitialGoal, hasTarget)
                    } else {
                        Triple(0L, 0L, false)
                    }

                // The creation time is parsed the same way. It falls back to 0L when the
                // definition, its body or createdAt is missing.
                val starting =
                    if (user.definition?.body?.createdAt != null) {
                        ValueParser
                            .parseLong(
                                user.definition!!.body
                                    .createdAt!!.toString(),
                                AchievementActionType.listAchievements,
                                user.name,
                                api,
                            )
                    } else {
                        0L
                    }

                // This can only be true for non-platform items whose typename matches
                // BooleanObjectiveType. It then takes locked.isHidden, or false when locked is
                // null.
                val earnedAchievement =
                    if (!isPlatformObjective && achievement == BooleanObjectiveType.type().name) {
                        details.locked?.isHidden ?: false
                    } else {
                        false
                    }

                // The sort order defaults to 0 when the definition or body is missing.
                val targetGoals = user.definition?.body?.lockedSortOrder ?: 0
                // The arguments are positional, so their order must match the AchievementEntry
                // constructor. The type is always GOAL_BASED, and several trailing fields are
                // fixed at null or 0. The objective type is derived from earnedAchievement,
                // whether the item is non-platform, and whether markedReadAt was present.
                returnList += AchievementEntry(
                    profileId,
                    user.name,
                    user.definition?.body?.title,
                    user.definition?.body?.lockedDescription,
                    user.definition?.body?.unlockedDescription,
                    user.definition?.body?.lockedIconUrl?.toString(),
                    user.definition?.body?.unlockedIconUrl?.toString(),
                    initialGoal.first,
                    initialGoal.second,
                    starting,
                    AchievementType.GOAL_BASED,
                    null,
                    0L,
                    AchievementObjectiveType
                        .from(
                            earnedAchievement,
                            !isPlatformObjective,
                            initialGoal.third,
                        ),
                    0,
                    0,
                    targetGoals,
                )
            }
            // The server message travels with the entries, so partial errors stay visible to the
            // caller.
            return AchievementRepository.ListResult.Entries(
                entries = returnList,
                message = aMessage,
            )
        } catch (e: ApolloException) {
            // The network subclass maps to ERROR_NETWORK, and every other Apollo failure maps to
            // ERROR_INTERNAL.
            val status = if (e is ApolloNetworkException) {
                AchievementStatus.ERROR_NETWORK
            } else {
                AchievementStatus.ERROR_INTERNAL
            }
            // The failure is reported with the list action, a zero count and no achievement name,
            // plus the request name for attribution.
            api.reportError(
                status,
                AchievementActionType.listAchievements,
                0,
                null,
                e,
                requestName,
            )
            // Unlike the empty-response case, this error list carries no server message.
            return AchievementRepository.ListResult.ErrorList(status)
        }
    }
}
