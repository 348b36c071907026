/*
 * Keeps the current profile's incoming invites in step between the social network client and the
 * local social database under the INCOMING_INVITE relationship. refreshIncomingInvites and
 * getIncomingInvites both fetch the list through CompositeMetrics and store it. The refresh path
 * obeys the feature gate and returns nothing. getIncomingInvites does not check the gate, runs on
 * the IO dispatcher and returns a mapped result. incomingInvitesFlow exposes the stored list, so
 * it changes after either fetch writes. getIncomingInvite looks up one player with
 * fetchPlayerByHandle and stores that single entry.
 */
package com.netflix.games.social.repository

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.features.FeatureGate
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.StatefulSocialNetwork as StatefulSystemMetricsCollector
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Repository for all incoming invites operations.
 */
class IncomingInvitesRepository(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val socialDatabaseManager: SocialDatabaseManager,
    private val statefulSystemMetricsCollector: StatefulSystemMetricsCollector,
    private val featureGate: FeatureGate
) {
    /**
     * The parameters shadow the same-named properties, and refreshIncomingInvites passes those
     * properties. While the gate is off, nothing is fetched or stored.
     */
    private suspend fun fetchIncomingInvites(
        playerId: String,
        socialDatabaseManager: SocialDatabaseManager,
        statefulSystemMetricsCollector: StatefulSystemMetricsCollector
    ) {
        if (!featureGate.isEnabled()) return
        val playerListResult = statefulSystemMetricsCollector.CompositeMetrics(playerId)
        // When data is null the write is skipped, which leaves earlier stored invites untouched.
        playerListResult.data?.let { players ->
            socialDatabaseManager.insertServerList(
                playerId,
                players,
                SocialRelationship.INCOMING_INVITE
            )
        }
    }

    /**
     * Fetches incoming invites from the server and saves them to the local database.
     */
    suspend fun refreshIncomingInvites() {
        // Without a current player id this does nothing and logs nothing.
        userAgent?.getCurrentPlayerId()
            ?.let { playerId ->
                fetchIncomingInvites(playerId, socialDatabaseManager, statefulSystemMetricsCollector)
            }
    }

    /**
     * Gets all incoming invites from the server and saves them to the local database.
     */
    suspend fun getIncomingInvites(): NetflixResult<List<SocialPlayer>> {
        return userAgent?.getCurrentPlayerId()
            ?.let { playerId ->
                withContext(Dispatchers.IO) {
                    // Unlike refreshIncomingInvites, this path does not check the feature gate.
                    val playerListResult = statefulSystemMetricsCollector.CompositeMetrics(playerId)

                    playerListResult.data?.let { playerList ->
                        // Save and notify the local database.
                        socialDatabaseManager.insertServerList(
                            playerId,
                            playerList,
                            SocialRelationship.INCOMING_INVITE
                        )
                    }

                    // The returned value is mapped from the fetched result whether or not its data
                    // was stored.
                    return@withContext ResultMapper.toPlayerList(playerListResult)
                }
            }
            ?: run {
                // This logs the missing-id case as a warning, while getIncomingInvite logs the
                // same case as an error.
                Log.w(
                    "OperationGetIncomingInvites",
                    "Profile ucid not found when attempting to get incoming invites"
                )
                NetflixResult.withError(
                    code = -3,
                    message = "Profile ucid not found",
                )
            }
    }

    /**
     * Returns a flow of incoming invites from the local database.
     */
    fun incomingInvitesFlow(): Flow<List<SocialPlayer>> {
        // The player id is resolved once, when the flow is created, so the returned flow stays
        // tied to that id.
        return userAgent?.getCurrentPlayerId()
            ?.let { playerId ->
                socialDatabaseManager.getSocialPlayersFlow(playerId, SocialRelationship.INCOMING_INVITE)
            } ?: flowOf(listOf())
    }

    suspend fun getIncomingInvite(playerId: String): NetflixResult<SocialPlayer> =
        userAgent?.getCurrentPlayerId()
            ?.let { currentProfileUcid ->
                withContext(Dispatchers.IO) {
                    // The argument is passed as the handle to look up, together with the current
                    // profile id.
                    val result = statefulSystemMetricsCollector.fetchPlayerByHandle(
                        currentProfileUcid,
                        playerId
                    )
                    // This is stored with insertServerEntry, which takes no relationship, unlike
                    // the list writes above.
                    result.getData()?.let { player ->
                        socialDatabaseManager.insertServerEntry(player)
                    }
                    SocialResultMapper.toPlayerResult(result)
                }
            } ?: run {
            Log.e(
                "OperationGetIncomingInvites",
                "Profile ucid not found when attempting to get the player by handle"
            )
            NetflixResult.withError(-3, "Profile ucid not found")
        }

    companion object
}
