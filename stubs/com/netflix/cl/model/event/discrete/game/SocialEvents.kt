/* STAND-IN for the client-logging library's social events (see com.netflix.cl.Logger), with the fields the SDK sets. */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.game.BlockStatusAsync
import com.netflix.cl.model.game.FriendshipStatusAsync
import com.netflix.cl.model.game.PresenceStatus
import com.netflix.cl.model.game.SocialDbRecord
import com.netflix.cl.model.game.SocialPresentActionSheetTypes
import org.json.JSONObject

data class SocialListFriendsStart(val accountId: String?, val gameplaySessionId: String?)

class SocialListFriendsEnd(
    val playerIds: Array<String>, val nextCursor: String?, val offline: Boolean, val attempts: Long,
    val errorComponent: String?, val errorReason: String?, val durationMillis: Long, val accountId: String?,
    val gameplaySessionId: String?,
)

class SocialGetPresenceStart(val playerIds: Array<String>, val accountId: String?, val gameplaySessionId: String?)

class SocialGetPresenceEnd(
    val presence: JSONObject, val nextCursor: String?, val offline: Boolean, val attempts: Long,
    val errorComponent: String?, val errorReason: String?, val durationMillis: Long, val accountId: String?,
    val gameplaySessionId: String?,
)

data class SocialListBlocksStart(val accountId: String?, val gameplaySessionId: String?)

class SocialListBlocksEnd(
    val playerIds: Array<String>, val nextCursor: String?, val offline: Boolean, val attempts: Long,
    val errorComponent: String?, val errorReason: String?, val durationMillis: Long, val accountId: String?,
    val gameplaySessionId: String?,
)

data class SocialRemoveFriendStart(val accountId: String?, val targetPlayerUcid: String?, val gameplaySessionId: String?)

data class SocialRemoveFriendEnd(
    val accountId: String?, val existingStatus: String?, val offline: Boolean, val attempts: Long,
    val errorComponent: String?, val errorReason: String?, val durationMillis: Long, val targetPlayerUcid: String?,
    val gameplaySessionId: String?,
)

data class SocialPresentActionSheetStart(
    val type: SocialPresentActionSheetTypes, val accountId: String?, val reason: String?, val gameplaySessionId: String?,
)

data class SocialPresentActionSheetEnd(
    val accountId: String?, val offline: Boolean, val attempts: Long, val errorComponent: String?, val errorReason: String?,
    val component: Long, val reason: String?, val gameplaySessionId: String?,
)

data class SocialFriendshipStatusUpdated(val status: FriendshipStatusAsync, val accountId: String?, val gameplaySessionId: String?)

data class SocialBlockStatusUpdated(val status: BlockStatusAsync, val accountId: String?, val gameplaySessionId: String?)

data class SocialPresenceUpdated(val status: PresenceStatus, val accountId: String?, val gameplaySessionId: String?)

class SummarizeSocialDB(val players: Array<SocialDbRecord>, val gameplaySessionId: String?)

data class SocialActionSelected(
    val gameplaySessionId: String?, val player: SocialDbRecord, val view: AppView, val parentView: AppView?,
    val command: CommandValue, val trackingInfo: TrackingInfo?,
)

data class SocialPlayerRowPresented(
    val gameplaySessionId: String?, val rowId: String, val row: Double, val player: SocialDbRecord, val view: AppView,
    val trackingInfo: TrackingInfo?, val detail: String?,
)

data class SocialPlayerCardPresented(
    val gameplaySessionId: String?, val parentView: AppView, val player: SocialDbRecord, val view: AppView,
    val trackingInfo: TrackingInfo?, val detail: String?,
)
