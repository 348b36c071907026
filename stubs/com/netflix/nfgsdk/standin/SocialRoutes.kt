package com.netflix.nfgsdk.standin

import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the social operations (issue 5, social group): the players it
 * knows (handle, profile icon, presence), the friendships between them and the friend invitations that are
 * pending. The signed-in player is [GamesGraphQlServer.signedInPlayer]. Nothing is persisted.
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

    class Friendship(val players: Set<String>, val createdAt: String)

    val players: MutableMap<String, Player> = ConcurrentHashMap()
    val invitations: MutableList<Invitation> = CopyOnWriteArrayList()
    val friendships: MutableList<Friendship> = CopyOnWriteArrayList()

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

    route("NgpFriendshipFriends") {
        currentPlayer("friendships") { current ->
            state.friendships.filter { current in it.players }.map { friendship ->
                JSONObject().put("createdAt", friendship.createdAt).put("readAt", JSONObject.NULL)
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
    return state
}
