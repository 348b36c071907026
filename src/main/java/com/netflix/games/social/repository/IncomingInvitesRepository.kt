package com.netflix.games.social.repository

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.features.FeatureGate
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.network.SocialServiceClient
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IncomingInvitesRepository internal constructor(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val metricsCollector: SocialServiceClient,
    private val gate: FeatureGate
) {
    /**
     * playerId is passed as the handle argument to fetchPlayerByHandle, scoped to the current
     * player's id.
     */
    suspend fun getIncomingInvite(playerId: String): NetflixResult<SocialPlayer> =
        userAgent?.getCurrentPlayerId()
            ?.let { currentProfileUcid ->
                withContext(Dispatchers.IO) {
                    val result = metricsCollector.fetchPlayerByHandle(
                        currentProfileUcid,
                        playerId
                    )
                    // Only a returned player is stored. The mapped result is returned either way,
                    // so callers still see the error when the fetch fails.
                    result.getData()?.let { player ->
                        databaseManager.insertServerEntry(player)
                    }
                    SocialResultMapper.toPlayerResult(result)
                }
            } ?: run {
            Log.e(
                "OperationGetIncomingInvites",
                "Profile ucid not found when attempting to get the player by handle"
            )
            // No fetch is made when there is no current player id.
            NetflixResult.withError(-3, "Profile ucid not found")
        }
}
