/*
 * Fetches suggested friends for the current profile, stores them in the local social database
 * under the SUGGESTED relationship and exposes the stored list as a flow. suggestedFriends does
 * the fetch and the write on the IO dispatcher and returns a mapped result. suggestedFlow only
 * reads the database, so it shows the last list that was written.
 */
package com.netflix.games.social.repository

import com.netflix.games.NetflixResult
import com.netflix.games.features.FeatureGate
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.StatefulSocialNetwork as SocialServiceClient
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SuggestedFriendsRepository internal constructor(
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val metricsCollector: SocialServiceClient,
    private val gate: FeatureGate
) {
    /**
     * The flow is built from the profile id at call time; with no id, it emits one empty list and
     * completes.
     */
    fun suggestedFlow(): Flow<List<SocialPlayer>> =
        userAgent?.getCurrentPlayerId()
            ?.let { databaseManager.getSocialPlayersFlow(it, SocialRelationship.SUGGESTED) }
            ?: flowOf(emptyList())

    suspend fun suggestedFriends(): NetflixResult<List<SocialPlayer>> =
        userAgent?.getCurrentPlayerId()
            ?.let { currentProfileUcid ->
                withContext(Dispatchers.IO) {
                    val result = metricsCollector.fetchSuggestedFriends(currentProfileUcid)
                    // When data is null the write is skipped, so earlier suggestions stay stored
                    // while the mapped result is still returned.
                    result.data?.let { async ->
                        databaseManager.insertServerList(
                            currentProfileUcid,
                            async,
                            SocialRelationship.SUGGESTED
                        )
                    }
                    SocialResultMapper.toPlayerListResult(result)
                }
            } ?: run {
            // Reached when userAgent is null or has no current player id; no fetch or write
            // happens.
            Log.e(
                OPERATION_GET_SUGGESTED_FRIENDS_METRIC,
                "Profile ucid not found when attempting to get suggested friends"
            )
            NetflixResult.withError(-3, "Profile ucid not found")
        }

    companion object {
        const val OPERATION_GET_SUGGESTED_FRIENDS_METRIC = "OperationGetSuggestedFriends"
    }

}
