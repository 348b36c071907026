/*
 * Loads the current profile's blocked players from the social network client and copies them into
 * the local social database under the BLOCKED relationship. blockedPlayers fetches, stores and
 * returns a mapped result. refreshBlocked fetches and stores only when the feature gate is on.
 * blockedPlayersFlow reads the stored rows, so it shows whatever either fetch last wrote. Each
 * entry point first gets the profile id from userAgent and fetches nothing without one.
 */
package com.netflix.games.social.repository

import android.content.Context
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

class BlockedPlayersRepository internal constructor(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val metricsCollector: SocialServiceClient,
    private val metricKey: String,
    private val gate: FeatureGate
) {

    suspend fun blockedPlayers(): NetflixResult<List<SocialPlayer>> =
        userAgent?.getCurrentPlayerId()?.let { currentProfileUcid ->
            withContext(Dispatchers.IO) {
                val result = metricsCollector.fetchBlockedPlayers(currentProfileUcid, metricKey)
                // When data is null the write is skipped, so earlier stored blocked players stay
                // in place, but the result is still mapped and returned.
                result.data?.let { playerList ->
                    databaseManager.insertServerList(
                        currentProfileUcid,
                        playerList,
                        SocialRelationship.BLOCKED
                    )
                }
                SocialResultMapper.toPlayerListResult(result)
            }
        } ?: run {
            // Reached when userAgent is null or gives no current player id; nothing is fetched or
            // stored.
            Log.e(
                OPERATION_GET_BLOCKED_PLAYERS,
                "Profile ucid not found when attempting to get blocked players"
            )
            NetflixResult.withError(-3, "Profile ucid not found")
        }

    /**
     * The profile id is read once, when the flow is built; without one, the flow emits a single
     * empty list and completes.
     */
    fun blockedPlayersFlow(): Flow<List<SocialPlayer>> =
        userAgent?.getCurrentPlayerId()
            ?.let { currentProfileUcid ->
                databaseManager.getSocialPlayersFlow(
                    currentProfileUcid,
                    SocialRelationship.BLOCKED
                )
            } ?: flowOf(emptyList())

    suspend fun refreshBlocked() {
        userAgent?.getCurrentPlayerId()?.let { currentProfileUcid ->
            fetchBlocked(currentProfileUcid, databaseManager, metricsCollector)
        }
    }

    /**
     * Runs on the caller's dispatcher and returns nothing, so its effect shows only through
     * blockedPlayersFlow. The parameters shadow the same-named properties, and refreshBlocked
     * passes those properties.
     */
    private suspend fun fetchBlocked(
        currentProfileUcid: String,
        databaseManager: SocialDatabaseManager,
        metricsCollector: SocialServiceClient
    ) {
        // Skipped entirely while the feature gate is off
        if (gate.isEnabled()) {
            val result = metricsCollector.fetchBlockedPlayers(currentProfileUcid, metricKey)
            result.data?.let { playerList ->
                databaseManager.insertServerList(
                    currentProfileUcid,
                    playerList,
                    SocialRelationship.BLOCKED
                )
            }
        }
    }

    companion object {
        const val OPERATION_GET_BLOCKED_PLAYERS = "OperationBlockedPlayers"
    }
}
