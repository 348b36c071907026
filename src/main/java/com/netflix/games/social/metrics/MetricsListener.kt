/*
 * Receives the social call and change events that the client log records, and returns nothing from
 * any of them. The friends, blocks, presence and remove-friend calls come as start and end pairs.
 * A start names the account and what was asked. The matching end takes the call's NetflixResult,
 * its duration in milliseconds and an account id that may be null. SocialSyncerImpl is the caller
 * shown here, and it puts its session id in every account id argument.
 */
package com.netflix.games.social.metrics

import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * The social calls and changes that the client log records (SocialMetricsLogger): each call's start and end, the
 * action sheets, the friendship, block and presence changes, and the stored social database.
 */
interface MetricsListener {
    fun listFriendsStart(accountId: String)
    fun listFriendsEnd(result: NetflixResult<List<Profile>>, durationMillis: Long, accountId: String?)
    fun getPresenceStart(accountIds: List<String>, accountId: String?)
    fun getPresenceEnd(result: NetflixResult<Map<String, PresenceInfoResult>>, durationMillis: Long, accountId: String?)
    fun listBlocksStart(accountId: String)
    fun listBlocksEnd(result: NetflixResult<List<Profile>>, durationMillis: Long, accountId: String?)
    fun removeFriendStart(accountId: String, targetPlayerUCID: String?)
    /**
     * Takes the call's error twice, once inside result and once as status, along with the status
     * the target held before the call.
     */
    fun removeFriendEnd(accountId: String, result: NetflixResult<String?>, durationMillis: Long, targetPlayerUcid: String?, existingStatus: String?, status: Error?)
    /**
     * SocialSyncerImpl sends block results to this event, report results to the Alt one and
     * player-card results to the Other one, and it fills component with the call's duration.
     */
    fun presentActionSheetEnd(component: Long, reason: String?, accountId: String?, status: Error?)
    fun presentActionSheetEndAlt(component: Long, reason: String?, accountId: String?, status: Error?)
    fun presentActionSheetEndOther(component: Long, reason: String?, accountId: String?, status: Error?)
    fun presentPlayerCardStart(accountId: String, reason: String?)
    fun presentBlockPlayerPanelStart(accountId: String, reason: String?)
    fun presentReportPlayerPanelStart(accountId: String, reason: String?)
    fun friendAdded(accountId: String)
    fun friendRemoved(accountId: String)
    fun blockAdded(accountId: String)
    fun blockRemoved(accountId: String)
    fun presenceUpdated(accountId: String, status: PresenceStatus)
    /**
     * SocialSyncerImpl.putPlayersAtomic hands a profile's stored entries here.
     */
    fun summarizeSocialDb(accountId: String, players: List<SocialPlayerEntry>)
}
