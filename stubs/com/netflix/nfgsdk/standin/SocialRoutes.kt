/*
 * Answers the social operations from in-memory maps shared through SocialState. Each route builds
 * a fixed JSON shape from the request's variables alone and never reads the query's selection set,
 * unlike a GraphQL server, which returns exactly the fields the query selects.
 */
package com.netflix.nfgsdk.standin

import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the social operations: the players it
 * knows (handle, profile icon, presence), the friendships between them, the friend invitations that are
 * pending, each player's blocks and privacy settings. The signed-in player is [GamesGraphQlServer.signedInPlayer].
 * Nothing is persisted.
 */
class SocialState {
    class Player(val id: String, val handle: String) {
        /** The presence status (ONLINE, OFFLINE, ...) and the game the player is in, if any. */
        @Volatile var presence: String? = null
        @Volatile var gameId: Int? = null
        @Volatile var gameTitle: String? = null
        @Volatile var activeAt: String? = null
    }

    class Invitation(val senderId: String, val receiverId: String, val createdAt: String) {
        @Volatile var readAt: String? = null
    }

    class Friendship(val players: Set<String>, val createdAt: String) {
        /** When the friendship was acknowledged (ngpSocial_acknowledgeFriend), if it was. */
        @Volatile var readAt: String? = null
    }

    val players: MutableMap<String, Player> = ConcurrentHashMap()
    val invitations: MutableList<Invitation> = CopyOnWriteArrayList()
    val friendships: MutableList<Friendship> = CopyOnWriteArrayList()

    /** Each player's blocks: the blocked player's id with the time of the block (ISO-8601, as the other times). */
    val blocks: MutableMap<String, MutableMap<String, String>> = ConcurrentHashMap()

    /** Each player's privacy settings: the setting with its scope (NGPPlayerPrivacy_SettingScope). */
    val privacySettings: MutableMap<String, MutableMap<String, String>> = ConcurrentHashMap()

    /** Each player's social updates (SocialUpdate), as their inputs came. */
    val updates: MutableMap<String, MutableList<JSONObject>> = ConcurrentHashMap()

    /** The players each player has reported (NgpFriendshipReportPlayer). */
    val reports: MutableMap<String, MutableList<String>> = ConcurrentHashMap()

    fun addPlayer(id: String, handle: String): Player = Player(id, handle).also { players[id] = it }

    /** Sends a friend invitation, as the (classless) send-invitation operation would: it shows up in both lists. */
    fun sendInvitation(senderId: String, receiverId: String): Invitation {
        require(senderId in players && receiverId in players) { "Unknown player" }
        require(status(senderId, receiverId) == "NONE") { "$senderId and $receiverId are already related" }
        return Invitation(senderId, receiverId, now()).also { invitations.add(it) }
    }

    /** Accepts the invitation that [senderId] sent to [receiverId]: it leaves the lists and they become friends. */
    fun acceptInvitation(senderId: String, receiverId: String) {
        val invitation = invitations.first { it.senderId == senderId && it.receiverId == receiverId }
        invitations.remove(invitation)
        friendships.add(Friendship(setOf(senderId, receiverId), now()))
    }

    /** The friendship status of [other] as [current] sees it (NGPFriendship_FriendshipStatus). */
    fun status(current: String, other: String): String = when {
        friendships.any { it.players == setOf(current, other) } -> "FRIENDS"
        invitations.any { it.senderId == current && it.receiverId == other } -> "SENT_FRIEND_INVITE"
        invitations.any { it.senderId == other && it.receiverId == current } -> "RECEIVED_FRIEND_INVITE"
        else -> "NONE"
    }

    private fun now() = Instant.now().toString()
}

/**
 * Adds to [GamesGraphQlServer] the routes of the social operations. Each answers for the signed-in player from
 * [state]; with nobody signed in, `ngpCurrentPlayer` is null. A player object carries the fields of all the player
 * fragments (identity, profile, presence, relationship), as the server would for the fragments spread on it.
 */
fun GamesGraphQlServer.routeSocial(state: SocialState = SocialState()): SocialState {
    fun player(current: String, id: String): JSONObject {
        val player = state.players.getValue(id)
        val presence = player.presence?.let { status ->
            JSONObject().put("status", status).put("activeAt", player.activeAt ?: JSONObject.NULL)
                .put("app", player.gameId?.let { gameId ->
                    JSONObject().put("game", JSONObject().put("gameId", gameId).put("title", player.gameTitle ?: JSONObject.NULL))
                } ?: JSONObject.NULL)
        }
        // Every player object gets these fields whatever the query spreads on it, whereas a
        // GraphQL server leaves out any field that no selection names.
        return JSONObject().put("__typename", "NGPPlayer").put("id", id)
            .put("publicIdentity", JSONObject().put("__typename", "PublicIdentity")
                .put("handle", JSONObject().put("fullHandle", player.handle)))
            .put("profileIcon", JSONObject().put("__typename", "NGPPlayer_ProfileIcon").put("url", "$url/icons/$id.png"))
            .put("presence", presence ?: JSONObject.NULL)
            .put("friendship", JSONObject().put("status", state.status(current, id)))
    }

    fun currentPlayer(list: String, entries: (String) -> List<JSONObject>): JSONObject {
        val current = signedInPlayer ?: return JSONObject().put("ngpCurrentPlayer", JSONObject.NULL)
        return JSONObject().put("ngpCurrentPlayer", JSONObject().put("__typename", "NGPCurrentPlayer")
            .put("id", current).put(list, JSONArray(entries(current))))
    }

    fun signedIn() = signedInPlayer ?: throw GamesGraphQlServer.GraphQlError("No player is signed in", "UNAUTHENTICATED")

    fun outcome(typename: String, field: String, value: String) = JSONObject().put("__typename", typename).put(field, value)

    route("NgpFriendshipFriends") {
        currentPlayer("friendships") { current ->
            state.friendships.filter { current in it.players }.map { friendship ->
                JSONObject().put("createdAt", friendship.createdAt).put("readAt", friendship.readAt ?: JSONObject.NULL)
                    .put("player", player(current, (friendship.players - current).single()))
            }
        }
    }
    route("NgpFriendshipInvitationsReceived") {
        currentPlayer("friendshipReceivedInvitations") { current ->
            state.invitations.filter { it.receiverId == current }.map {
                JSONObject().put("createdAt", it.createdAt).put("readAt", it.readAt ?: JSONObject.NULL)
                    .put("sender", player(current, it.senderId))
            }
        }
    }
    route("NgpFriendshipInvitationsSent") {
        currentPlayer("friendshipSentInvitations") { current ->
            state.invitations.filter { it.senderId == current }.map {
                JSONObject().put("createdAt", it.createdAt).put("receiver", player(current, it.receiverId))
            }
        }
    }
    route("NgpFriendshipRejectInvitation") { request ->
        val current = signedIn()
        val sender = request.variables.getJSONObject("input").getString("senderId")
        val invitation = state.invitations.firstOrNull { it.senderId == sender && it.receiverId == current }
        val result = if (invitation != null && state.invitations.remove(invitation)) {
            outcome("NGPFriendship_RejectInvitationSuccess", "senderId", sender)
        } else {
            outcome("NGPFriendship_InvitationNotFoundError", "description", "No invitation from $sender")
        }
        JSONObject().put("ngpFriendship_rejectInvitation", result)
    }
    route("acknowledgeFriend") { request ->
        val current = signedIn()
        val inputs = request.variables.getJSONArray("input")
        val acknowledged = (0 until inputs.length()).map { inputs.getJSONObject(it) }.mapNotNull { input ->
            state.friendships.firstOrNull { it.players == setOf(current, input.getString("playerId")) }?.apply {
                readAt = input.optString("readAt").ifEmpty { Instant.now().toString() }
            }
        }
        val result = if (acknowledged.size == inputs.length()) {
            JSONObject().put("__typename", "NGPSocial_AcknowledgeNotificationSuccess")
                .put("notifications", JSONArray(acknowledged.map { JSONObject().put("readAt", it.readAt) }))
                .put("ngpCurrentPlayer", JSONObject().put("id", current))
        } else {
            outcome("NGPSocial_AcknowledgeNotificationError", "developerMessage", "Not every player is a friend of $current")
        }
        JSONObject().put("ngpSocial_acknowledgeFriend", result)
    }
    route("NgpPublicUsers") { request ->
        val ids = request.variables.getJSONArray("userIds")
        val users = (0 until ids.length()).map { ids.getString(it) }.map { id ->
            val player = state.players[id]
            if (player == null) {
                JSONObject().put("__typename", "NGPPublicUserNotFoundError").put("userId", id)
                    .put("localizedDescription", JSONObject().put("value", "No user $id"))
            } else {
                JSONObject().put("__typename", "NGPPublicUser").put("id", id)
                    .put("publicIdentity", JSONObject().put("__typename", "NGPPublicIdentity")
                        .put("handle", JSONObject().put("fullHandle", player.handle)))
            }
        }
        JSONObject().put("ngpPublicUsers", JSONArray(users))
    }
    route("NgpPlayersPresence") { request ->
        val ids = request.variables.getJSONArray("userIds")
        val current = signedInPlayer?.let { state.players[it] }
        val players = (0 until ids.length()).map { ids.getString(it) }.map { id ->
            val player = state.players[id]
            if (player == null) {
                JSONObject().put("__typename", "NGPPlayerNotFoundError").put("playerId", id)
                    .put("localizedDescription", JSONObject().put("value", "No player $id"))
            } else {
                val presence = player.presence?.let { status ->
                    JSONObject().put("status", status).put("activeAt", player.activeAt ?: JSONObject.NULL)
                        .put("app", player.gameTitle?.let { JSONObject().put("type", JSONObject.NULL).put("title", it) } ?: JSONObject.NULL)
                        .put("isPlayingSameGame", player.gameId != null && player.gameId == current?.gameId)
                }
                JSONObject().put("__typename", "NGPPlayer").put("id", id).put("presence", presence ?: JSONObject.NULL)
            }
        }
        JSONObject().put("ngpPlayers", JSONArray(players))
    }
    route("NgpPlayerPrivacyBlocks") {
        currentPlayer("blocks") { current ->
            state.blocks[current].orEmpty().map { (blocked, createdAt) ->
                JSONObject().put("createdAt", createdAt).put("player", player(current, blocked))
            }
        }
    }
    route("NgpPlayerPrivacyAddBlock") { request ->
        val current = signedIn()
        val blocked = request.variables.getJSONObject("input").getString("playerId")
        val blocks = state.blocks.getOrPut(current) { ConcurrentHashMap() }
        val result = when {
            blocked == current -> outcome("NGPPlayerPrivacy_SelfPlayerBlockError", "description", "A player cannot block themselves")
            blocked !in state.players -> outcome("NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError", "description", "No player $blocked")
            blocks.putIfAbsent(blocked, Instant.now().toString()) != null ->
                outcome("NGPPlayerPrivacy_DuplicatePlayerBlockError", "description", "$blocked is already blocked")
            else -> outcome("NGPPlayerPrivacy_AddPlayerBlockSuccess", "blockedId", blocked)
        }
        JSONObject().put("ngpPlayerPrivacy_addPlayerBlock", result)
    }
    route("NgpPlayerPrivacyRemoveBlock") { request ->
        val current = signedIn()
        val blocked = request.variables.getJSONObject("input").getString("playerId")
        val result = if (state.blocks[current]?.remove(blocked) != null) {
            outcome("NGPPlayerPrivacy_RemovePlayerBlockSuccess", "unblockedId", blocked)
        } else {
            outcome("NGPPlayerPrivacy_PlayerBlockNotFoundError", "description", "$blocked is not blocked")
        }
        JSONObject().put("ngpPlayerPrivacy_removePlayerBlock", result)
    }
    route("NpgPrivacySetting") {
        val current = signedInPlayer ?: return@route JSONObject().put("ngpCurrentPlayer", JSONObject.NULL)
        // A setting the player never changed has the server's default: friends see the player online.
        val settings = (mapOf("GAME_PRESENCE" to "FRIENDS") + state.privacySettings[current].orEmpty()).map { (setting, scope) ->
            JSONObject().put("id", setting).put("scope", scope)
        }
        JSONObject().put("ngpCurrentPlayer", JSONObject().put("privacySettings", JSONObject().put("settings", JSONArray(settings))))
    }
    route("NpgPrivacySettingUpdate") { request ->
        val current = signedIn()
        val input = request.variables.getJSONObject("input")
        val setting = input.getString("setting")
        val scope = input.getString("scope")
        val result = if (scope in setOf("YOU", "FRIENDS")) {
            state.privacySettings.getOrPut(current) { ConcurrentHashMap() }[setting] = scope
            outcome("NGPPlayerPrivacy_UpdatePrivacySettingSuccess", "setting", setting)
        } else {
            outcome("NGPPlayerPrivacy_UpdatePrivacySettingError", "description", "$scope is not a scope")
        }
        JSONObject().put("ngpPlayerPrivacy_updatePrivacySetting", result)
    }
    route("NgpFriendshipReportPlayer") { request ->
        // A known player other than the reporter is taken in (and counted); anyone else is refused.
        val current = signedIn()
        val reported = request.variables.getJSONObject("input").getString("playerId")
        val taken = reported in state.players && reported != current
        if (taken) state.reports.getOrPut(current) { CopyOnWriteArrayList() }.add(reported)
        JSONObject().put("reportPlayer", JSONObject().put("__typename", "GameModerationResponse").put("isSuccess", taken))
    }
    return state
}
