/*
 * Implements MetricsListener by turning each social callback into exactly one logging event and
 * handing it straight to Logger.logEvent. Start callbacks carry only the account and request
 * arguments. End callbacks also record the result data, an offline flag taken from the
 * connectivity monitor at the moment of logging, the error component and reason from ErrorMetrics,
 * and the duration measured by the caller. Every event is stamped with the gamePlaySessionId read
 * at call time. The class keeps no record of pending Start calls, so any End can be logged on its
 * own.
 */
package com.netflix.games.social.metrics

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SocialBlockStatusUpdated
import com.netflix.cl.model.event.discrete.game.SocialFriendshipStatusUpdated
import com.netflix.cl.model.event.discrete.game.SocialGetPresenceEnd
import com.netflix.cl.model.event.discrete.game.SocialGetPresenceStart
import com.netflix.cl.model.event.discrete.game.SocialListBlocksEnd
import com.netflix.cl.model.event.discrete.game.SocialListBlocksStart
import com.netflix.cl.model.event.discrete.game.SocialListFriendsEnd
import com.netflix.cl.model.event.discrete.game.SocialListFriendsStart
import com.netflix.cl.model.event.discrete.game.SocialPresenceUpdated
import com.netflix.cl.model.event.discrete.game.SocialPresentActionSheetEnd
import com.netflix.cl.model.event.discrete.game.SocialPresentActionSheetStart
import com.netflix.cl.model.event.discrete.game.SocialRemoveFriendEnd
import com.netflix.cl.model.event.discrete.game.SocialRemoveFriendStart
import com.netflix.cl.model.event.discrete.game.SummarizeSocialDB
import com.netflix.cl.model.game.BlockStatusAsync
import com.netflix.cl.model.game.FriendshipStatus
import com.netflix.cl.model.game.FriendshipStatusAsync
import com.netflix.cl.model.game.PresenceStatus
import com.netflix.cl.model.game.SocialDbRecord
import com.netflix.cl.model.game.SocialPresentActionSheetTypes
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkMonitor as ConnectivityMonitor
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.cloudsave.metrics.errors.ErrorMetrics
import org.json.JSONException
import org.json.JSONObject

/**
 * The monitor is the only state held; it is queried each time an End event is built, so the flag
 * reflects connectivity when logging happens rather than when the request began.
 */
internal class SocialMetricsLogger(private val connectivity: ConnectivityMonitor) : MetricsListener {

    /**
     * Yields each profile's playerId in order, or an empty list when the result carries no data,
     * so End events get an empty array instead of null.
     */
    private fun NetflixResult<List<Profile>>.toPlayerIds(): List<String> {
        return data?.map { it.playerId } ?: listOf()
    }

    // Only an online presence is reported as online; everything else counts as not available.
    private fun com.netflix.games.social.PresenceStatus?.toPresenceStatus(): PresenceStatus {
        return when (this) {
            com.netflix.games.social.PresenceStatus.ONLINE -> PresenceStatus.online
            com.netflix.games.social.PresenceStatus.OFFLINE -> PresenceStatus.notAvailable
            else -> PresenceStatus.notAvailable
        }
    }

    /**
     * Keys the JSON by the map's keys, each holding the converted presence status. For example,
     * entry a with ONLINE stores online, and entry b with no presence stores notAvailable. Null
     * data gives an empty object.
     */
    private fun NetflixResult<Map<String, PresenceInfoResult>>.toPresenceJson(): JSONObject {
        val result = data
        val obj = JSONObject()
        try {
            result?.forEach { (k, v) ->
                obj.putOpt(k, v.presence?.status.toPresenceStatus())
            }
        } catch (e: JSONException) {
            Log.e("", e, "Could not build json object")
        }
        return obj
    }

    override fun listFriendsStart(accountId: String) {
        val event = SocialListFriendsStart(accountId, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    override fun listFriendsEnd(result: NetflixResult<List<Profile>>, durationMillis: Long, accountId: String?) {
        // Arguments are positional and must follow the SocialListFriendsEnd constructor order. The
        // null and 1L slots are passed unchanged in each End event here.
        val event = SocialListFriendsEnd(
                result.toPlayerIds().toTypedArray(),
                null,
                !connectivity.isOnline(),
                1L,
                ErrorMetrics.errorComponent(result.error),
                ErrorMetrics.errorReason(result.error),
                durationMillis,
                accountId,
                NetflixPlatformProvider.gamePlaySessionId,
        )
        Logger.logEvent(event)
    }

    /**
     * The requested ids are sent as an array next to the caller's own accountId, which may be
     * null.
     */
    override fun getPresenceStart(accountIds: List<String>, accountId: String?) {
        val event = SocialGetPresenceStart(accountIds.toTypedArray(),
                accountId, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    override fun getPresenceEnd(result: NetflixResult<Map<String, PresenceInfoResult>>, durationMillis: Long, accountId: String?) {
        // Presence results go in as a JSON object rather than an array, so each status stays
        // attached to its account key.
        val event = SocialGetPresenceEnd(
                result.toPresenceJson(),
                null,
                !connectivity.isOnline(),
                1L,
                ErrorMetrics.errorComponent(result.error),
                ErrorMetrics.errorReason(result.error),
                durationMillis,
                accountId,
                NetflixPlatformProvider.gamePlaySessionId,
        )
        Logger.logEvent(event)
    }

    override fun listBlocksStart(accountId: String) {
        val event = SocialListBlocksStart(accountId, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    /**
     * Same shape as listFriendsEnd, reusing toPlayerIds for the blocked profiles.
     */
    override fun listBlocksEnd(result: NetflixResult<List<Profile>>, durationMillis: Long, accountId: String?) {
        val event = SocialListBlocksEnd(
                result.toPlayerIds().toTypedArray(),
                null,
                !connectivity.isOnline(),
                1L,
                ErrorMetrics.errorComponent(result.error),
                ErrorMetrics.errorReason(result.error),
                durationMillis,
                accountId,
                NetflixPlatformProvider.gamePlaySessionId,
        )
        Logger.logEvent(event)
    }

    override fun removeFriendStart(accountId: String, targetPlayerUCID: String?) {
        val event = SocialRemoveFriendStart(accountId, targetPlayerUCID, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    /**
     * existingStatus is passed through as the caller's string, and the error fields are derived
     * from result.error.
     */
    override fun removeFriendEnd(accountId: String, result: NetflixResult<String?>, durationMillis: Long, targetPlayerUcid: String?, existingStatus: String?, status: Error?) {
        val event = SocialRemoveFriendEnd(accountId, existingStatus, !connectivity.isOnline(), 1L, ErrorMetrics.errorComponent(result.error), ErrorMetrics.errorReason(result.error), durationMillis, targetPlayerUcid, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    /**
     * These callbacks receive no result, so the error component and reason come from the status
     * argument; component and reason are logged exactly as given.
     */
    override fun presentActionSheetEnd(component: Long, reason: String?, accountId: String?, status: Error?) {
        val event = SocialPresentActionSheetEnd(accountId, !connectivity.isOnline(), 1L, ErrorMetrics.errorComponent(status), ErrorMetrics.errorReason(status), component, reason, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    /**
     * Builds the same SocialPresentActionSheetEnd event from the same arguments as
     * presentActionSheetEnd.
     */
    override fun presentActionSheetEndAlt(component: Long, reason: String?, accountId: String?, status: Error?) {
        val event = SocialPresentActionSheetEnd(accountId, !connectivity.isOnline(), 1L, ErrorMetrics.errorComponent(status), ErrorMetrics.errorReason(status), component, reason, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    /**
     * Builds the same SocialPresentActionSheetEnd event from the same arguments as
     * presentActionSheetEnd.
     */
    override fun presentActionSheetEndOther(component: Long, reason: String?, accountId: String?, status: Error?) {
        val event = SocialPresentActionSheetEnd(accountId, !connectivity.isOnline(), 1L, ErrorMetrics.errorComponent(status), ErrorMetrics.errorReason(status), component, reason, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    /**
     * The three presentation starts share one event type, and only the
     * SocialPresentActionSheetTypes value tells the player card, block panel and report panel
     * apart.
     */
    override fun presentPlayerCardStart(accountId: String, reason: String?) {
        val event = SocialPresentActionSheetStart(SocialPresentActionSheetTypes.presentPlayerCard, accountId, reason, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    override fun presentBlockPlayerPanelStart(accountId: String, reason: String?) {
        val event = SocialPresentActionSheetStart(SocialPresentActionSheetTypes.presentBlockPlayerPanel, accountId, reason, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    override fun presentReportPlayerPanelStart(accountId: String, reason: String?) {
        val event = SocialPresentActionSheetStart(SocialPresentActionSheetTypes.presentReportPlayerPanel, accountId, reason, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    /**
     * Friend and block changes log a single added or removed value with no result, error or timing
     * fields.
     */
    override fun friendAdded(accountId: String) {
        val event = SocialFriendshipStatusUpdated(FriendshipStatusAsync.added, accountId, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    override fun friendRemoved(accountId: String) {
        val event = SocialFriendshipStatusUpdated(FriendshipStatusAsync.removed, accountId, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    override fun blockAdded(accountId: String) {
        val event = SocialBlockStatusUpdated(BlockStatusAsync.added, accountId, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    override fun blockRemoved(accountId: String) {
        val event = SocialBlockStatusUpdated(BlockStatusAsync.removed, accountId, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    /**
     * OFFLINE and any other non-online presence are logged as notAvailable through
     * toPresenceStatus.
     */
    override fun presenceUpdated(accountId: String, status: com.netflix.games.social.PresenceStatus) {
        val event = SocialPresenceUpdated(status.toPresenceStatus(), accountId, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }

    /**
     * Snapshots every player in the list into one SummarizeSocialDB event, putting the same
     * accountId in the first slot of each record. An empty list still logs an event, with an empty
     * array.
     */
    override fun summarizeSocialDb(accountId: String, players: List<SocialPlayerEntry>) {
        val db = players.map { player ->
            val relationship = when (player.relationship) {
                SocialRelationship.NONE -> FriendshipStatus.notConnected
                SocialRelationship.SUGGESTED -> FriendshipStatus.notConnected
                SocialRelationship.OUTGOING_INVITE -> FriendshipStatus.inviteSent
                SocialRelationship.INCOMING_INVITE -> FriendshipStatus.inviteReceived
                SocialRelationship.MUTUAL_INVITE -> FriendshipStatus.inviteReceived
                SocialRelationship.CONNECTED -> FriendshipStatus.connected
                SocialRelationship.BLOCKED -> FriendshipStatus.blocked
            }
            SocialDbRecord(
                    accountId,
                    relationship,
                    player.handle,
                    player.presence.toPresenceStatus(),
                    player.ucid
            )
        }.toTypedArray()
        val event = SummarizeSocialDB(db, NetflixPlatformProvider.gamePlaySessionId)
        Logger.logEvent(event)
    }
}
