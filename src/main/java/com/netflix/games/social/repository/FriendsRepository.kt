/*
 * Resolves a single friend for the current player. With a player id from the user agent, it calls
 * set on the stateful collector on the IO dispatcher, stores any returned data through the
 * database manager, and converts the outcome with ResultMapper.toFriend. Without a user agent or
 * player id, it logs a warning and returns error code -3.
 */
package com.netflix.games.social.repository

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.network.StatefulSocialNetwork as StatefulSystemMetricsCollector
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for all friends operations.
 */
class FriendsRepository(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val socialDatabaseManager: SocialDatabaseManager,
    private val statefulSystemMetricsCollector: StatefulSystemMetricsCollector,
) {
    suspend fun fetchFriend(friendId: String): NetflixResult<SocialPlayer> {
        return userAgent?.getCurrentPlayerId()
            ?.let { playerId ->
                withContext(Dispatchers.IO) {
                    // The raw result is kept so that the insert below and the final mapping both
                    // work from the same value.
                    val mappedResult = statefulSystemMetricsCollector.set(playerId, friendId)
                    // Only non-null data is stored; an error result skips the insert but is still
                    // passed to the mapper.
                    mappedResult.data?.let { f ->
                        socialDatabaseManager.insertServerEntry(f)
                    }
                    return@withContext ResultMapper.toFriend(mappedResult)
                }
            }
            ?: run {
                // Reached when userAgent is null or getCurrentPlayerId returns null, so set is
                // never called and nothing is written to the database.
                Log.w(
                    "OperationGetIncomingInvites",
                    "Profile ucid not found when attempting to get my friends"
                )
                NetflixResult.withError(
                    code = -3,
                    message = "Profile ucid not found",
                )
            }
    }
}
