/*
 * Fetches one of the signed-in player's social lists from the server, writes it to the social
 * database and returns its players as SocialEntry pairs. Each loader looks up the current player
 * through UserAgent and asks StatefulSocialNetwork for its list. It then hands the result to the
 * shared store step, which writes the list under the loader's relationship, CONNECTED or BLOCKED.
 * A missing player ends the load with -3 before any request goes out.
 */
package com.netflix.games.social.tasks

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.metrics.MetricsListener
import com.netflix.games.social.network.SocialContact
import com.netflix.games.social.network.StatefulSocialNetwork
import com.netflix.games.social.ui.models.SocialEntry
import com.netflix.mediaclient.service.user.UserAgent

/** Stores a fetched list as [relationship] of [playerId] and gives its players as the game gets them. */
private suspend fun store(
    db: SocialDatabaseManager,
    playerId: String,
    relationship: SocialRelationship,
    result: NetflixResult<List<SocialContact>>,
): NetflixResult<List<SocialEntry>> {
    // A failed fetch returns at once and writes nothing. The error's code passes on, or -1 when
    // the result has neither data nor error, in which case the message is null as well.
    val players = result.data ?: return NetflixResult.withError(result.error?.code ?: -1, result.error?.message)
    // The list is written before it is mapped, and an empty list still reaches insertServerList.
    db.insertServerList(playerId, players, relationship)
    // Each entry keeps only the record's label and title, the same fields SocialResultMapper maps
    // to id and display name.
    return NetflixResult.withData(players.map { SocialEntry(it.label, it.title) })
}

/** The signed-in player's friends, fetched (with [requestId] as the request's token) and stored; -3 without a player. */
class FriendsLoader(
    private val context: Context,
    private val userAgent: UserAgent,
    private val db: SocialDatabaseManager,
    private val network: StatefulSocialNetwork,
    private val requestId: String,
    private val metrics: MetricsListener,
) {
    suspend fun load(): NetflixResult<List<SocialEntry>> {
        val playerId = userAgent.getCurrentPlayerId() ?: return NetflixResult.withError(-3, "player not selected")
        // The player id is checked first, and both lookups fail with the same -3, so the result
        // does not say which one was missing.
        val profileGuid = userAgent.getCurrentProfileGuid() ?: return NetflixResult.withError(-3, "player not selected")
        // requestId travels as the request token, which fetchConnectedFriends passes to getPlayers
        // as its third argument.
        return store(db, playerId, SocialRelationship.CONNECTED, network.fetchConnectedFriends(profileGuid, playerId, requestId))
    }
}

/** The players the signed-in player blocked, fetched and stored; -3 without a player. */
class BlockedPlayersLoader(
    private val context: Context,
    private val userAgent: UserAgent,
    private val db: SocialDatabaseManager,
    private val network: StatefulSocialNetwork,
    private val requestId: String,
    private val metrics: MetricsListener,
) {
    suspend fun load(): NetflixResult<List<SocialEntry>> {
        val playerId = userAgent.getCurrentPlayerId() ?: return NetflixResult.withError(-3, "player not selected")
        // requestId goes in as fetchBlockedPlayers' metricKey, which StatefulSocialNetwork hands
        // to addPlayers as its friends argument.
        return store(db, playerId, SocialRelationship.BLOCKED, network.fetchBlockedPlayers(playerId, requestId))
    }
}
