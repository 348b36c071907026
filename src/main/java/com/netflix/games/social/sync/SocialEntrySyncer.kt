/*
 * Turns the game's social calls into client-log events. SocialSyncerImpl keeps no state: each
 * method forwards straight to one MetricsListener event. On the way, the session id becomes the
 * listener's account id and the duration fills whatever Long the listener asks for. Argument order
 * therefore differs from one method to the next, so check each listener signature before changing
 * a call.
 */
package com.netflix.games.social.sync

import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.metrics.MetricsListener

/**
 * The game's social calls as the client log records them: each call's start and result, tied by the call's session
 * id, and the stored social entries of a profile.
 */
interface SocialEntrySyncer {
    fun onFriendsRequested(sessionId: String)
    fun onFriendsResult(result: NetflixResult<List<Profile>>, durationMillis: Long, sessionId: String)
    fun onBlockedPlayersRequested(sessionId: String)
    fun onBlockedPlayersResult(result: NetflixResult<List<Profile>>, durationMillis: Long, sessionId: String)
    fun onPresenceRequested(playerIds: List<String>, sessionId: String)
    fun onPresenceResult(result: NetflixResult<Map<String, PresenceInfoResult>>, durationMillis: Long, sessionId: String)
    fun onFriendRequestStarted(playerId: String, sessionId: String)
    /**
     * The result's data is typed as non-null String here, while the listener's removeFriendEnd
     * takes String?.
     */
    fun onFriendRequestResult(playerId: String, result: NetflixResult<String>, durationMillis: Long, sessionId: String, existingStatus: String?)
    fun onBlockPlayerRequested(playerId: String, sessionId: String)
    /**
     * The error defaults to null, and an override inherits that default, so callers may leave it
     * out.
     */
    fun onBlockPlayerResult(durationMillis: Long, sessionId: String, reason: String?, error: Error? = null)
    fun onReportPlayerRequested(playerId: String, sessionId: String)
    fun onReportPlayerResult(durationMillis: Long, sessionId: String, reason: String?, error: Error? = null)
    fun onSocialPanelRequested(playerId: String, sessionId: String)
    fun onSocialPanelResult(durationMillis: Long, sessionId: String, reason: String?, error: Error? = null)
    fun putPlayersAtomic(profileId: String, entries: List<SocialPlayerEntry>)
}

/**
 * Hands each call to the client log's social events ([MetricsListener]); a friend request is logged as the remove
 * friend's start and end events are (the only friendship-call events the log has).
 */
class SocialSyncerImpl(private val metrics: MetricsListener) : SocialEntrySyncer {
    /**
     * Each session id goes into the listener's accountId argument.
     */
    override fun onFriendsRequested(sessionId: String) = metrics.listFriendsStart(sessionId)
    override fun onFriendsResult(result: NetflixResult<List<Profile>>, durationMillis: Long, sessionId: String) =
        metrics.listFriendsEnd(result, durationMillis, sessionId)
    override fun onBlockedPlayersRequested(sessionId: String) = metrics.listBlocksStart(sessionId)
    override fun onBlockedPlayersResult(result: NetflixResult<List<Profile>>, durationMillis: Long, sessionId: String) =
        metrics.listBlocksEnd(result, durationMillis, sessionId)
    override fun onPresenceRequested(playerIds: List<String>, sessionId: String) = metrics.getPresenceStart(playerIds, sessionId)
    override fun onPresenceResult(result: NetflixResult<Map<String, PresenceInfoResult>>, durationMillis: Long, sessionId: String) =
        metrics.getPresenceEnd(result, durationMillis, sessionId)
    /**
     * The listener takes the account first, so sessionId and playerId swap places, and playerId
     * becomes the target ucid.
     */
    override fun onFriendRequestStarted(playerId: String, sessionId: String) = metrics.removeFriendStart(sessionId, playerId)
    /**
     * The result is rebuilt from its data and error to hand on as the listener's
     * NetflixResult<String?>. Its error is also passed a second time as status.
     */
    override fun onFriendRequestResult(playerId: String, result: NetflixResult<String>, durationMillis: Long, sessionId: String, existingStatus: String?) =
        metrics.removeFriendEnd(sessionId, NetflixResult(result.data, result.error), durationMillis, playerId, existingStatus, result.error)
    /**
     * The player id fills the listener's reason argument.
     */
    override fun onBlockPlayerRequested(playerId: String, sessionId: String) = metrics.presentBlockPlayerPanelStart(sessionId, playerId)
    /**
     * durationMillis fills the listener's component argument. Block, report and panel results each
     * go to a different one of the three action-sheet end events.
     */
    override fun onBlockPlayerResult(durationMillis: Long, sessionId: String, reason: String?, error: Error?) =
        metrics.presentActionSheetEnd(durationMillis, reason, sessionId, error)
    override fun onReportPlayerRequested(playerId: String, sessionId: String) = metrics.presentReportPlayerPanelStart(sessionId, playerId)
    override fun onReportPlayerResult(durationMillis: Long, sessionId: String, reason: String?, error: Error?) =
        metrics.presentActionSheetEndAlt(durationMillis, reason, sessionId, error)
    override fun onSocialPanelRequested(playerId: String, sessionId: String) = metrics.presentPlayerCardStart(sessionId, playerId)
    override fun onSocialPanelResult(durationMillis: Long, sessionId: String, reason: String?, error: Error?) =
        metrics.presentActionSheetEndOther(durationMillis, reason, sessionId, error)
    /**
     * Only forwards the entries to summarizeSocialDb under profileId; nothing is written to
     * storage here.
     */
    override fun putPlayersAtomic(profileId: String, entries: List<SocialPlayerEntry>) = metrics.summarizeSocialDb(profileId, entries)
}
