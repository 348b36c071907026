package com.netflix.nfgsdk.standin

import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN routes of the games GraphQL server for the friendship operations that have no persisted-query id
 * (SendInvitation, AddFriend, SocialUpdate, AcceptInvitation, RemoveFriend, AcknowledgeInvitation, ClaimGuest), routed by
 * name. They share
 * [SocialState] with [routeSocial], so a sent invitation shows in the invitation lists, an accepted one becomes a
 * friendship and a removed friend leaves the friends list.
 */
fun GamesGraphQlServer.routeFriendship(state: SocialState): SocialState {
    fun signedIn() = signedInPlayer ?: throw GamesGraphQlServer.GraphQlError("No player is signed in", "UNAUTHENTICATED")

    fun outcome(typename: String, field: String, value: String) = JSONObject().put("__typename", typename).put(field, value)

    fun input(request: GamesGraphQlServer.Request, field: String) = request.variables.getJSONObject("input").getString(field)

    route("SendInvitation") { request ->
        val current = signedIn()
        val receiver = input(request, "receiverId")
        val result = when {
            receiver !in state.players || receiver == current ->
                outcome("NGPFriendship_SendInvitationError", "description", "Cannot invite $receiver")
            state.status(current, receiver) == "FRIENDS" ->
                outcome("NGPFriendship_FriendshipAlreadyExistsError", "description", "$receiver is already a friend")
            state.status(current, receiver) != "NONE" ->
                outcome("NGPFriendship_DuplicateInvitationError", "description", "An invitation with $receiver is pending")
            else -> state.sendInvitation(current, receiver).let {
                outcome("NGPFriendship_SendInvitationSuccess", "receiverId", receiver)
            }
        }
        JSONObject().put("ngpFriendship_sendInvitation", result)
    }
    // Add friend: an invitation to the player, as SendInvitation sends one; it shows in both invitation lists.
    route("AddFriend") { request ->
        val current = signedIn()
        val target = input(request, "targetId")
        val result = when {
            target !in state.players || target == current -> outcome("AddFriendError", "message", "Cannot add $target")
            state.status(current, target) != "NONE" -> outcome("AddFriendFailure", "message", "$target is already related")
            else -> state.sendInvitation(current, target).let { outcome("AddFriendSuccess", "friendId", target) }
        }
        JSONObject().put("addFriend", result)
    }
    // Social update: kept among the signed-in player's updates; one that carries nothing does not succeed.
    route("SocialUpdate") { request ->
        val current = signedIn()
        val update = request.variables.getJSONObject("input")
        val success = update.length() > 0
        if (success) state.updates.getOrPut(current) { CopyOnWriteArrayList() }.add(update)
        JSONObject().put("result", JSONObject().put("status", JSONObject().put("success", success)))
    }
    route("AcceptInvitation") { request ->
        val current = signedIn()
        val sender = input(request, "senderId")
        val result = if (state.invitations.any { it.senderId == sender && it.receiverId == current }) {
            state.acceptInvitation(sender, current)
            outcome("NGPFriendship_AcceptInvitationSuccess", "senderId", sender)
        } else {
            outcome("NGPFriendship_InvitationNotFoundError", "description", "No invitation from $sender")
        }
        JSONObject().put("ngpFriendship_acceptInvitation", result)
    }
    route("RemoveFriend") { request ->
        val current = signedIn()
        val friend = input(request, "playerId")
        val friendship = state.friendships.firstOrNull { it.players == setOf(current, friend) }
        val result = if (friendship != null && state.friendships.remove(friendship)) {
            outcome("NGPFriendship_RemoveFriendSuccess", "playerId", friend)
        } else {
            outcome("NGPFriendship_FriendshipNotFoundError", "description", "$friend is not a friend")
        }
        JSONObject().put("ngpFriendship_removeFriend", result)
    }
    route("AcknowledgeInvitation") { request ->
        val current = signedIn()
        val inputs = request.variables.getJSONArray("input")
        val acknowledged = (0 until inputs.length()).map { inputs.getJSONObject(it) }.mapNotNull { input ->
            state.invitations.firstOrNull { it.senderId == input.getString("ucid") && it.receiverId == current }?.apply {
                readAt = input.optString("timestamp").ifEmpty { Instant.now().toString() }
            }
        }
        val result = if (acknowledged.size == inputs.length()) {
            JSONObject().put("__typename", "NGPSocial_AcknowledgeNotificationSuccess")
                .put("notifications", JSONArray(acknowledged.map { JSONObject().put("readAt", it.readAt) }))
                .put("ngpCurrentPlayer", JSONObject().put("id", current))
        } else {
            outcome("NGPSocial_AcknowledgeNotificationError", "developerMessage", "Not every invitation was sent to $current")
        }
        JSONObject().put("ngpSocial_acknowledgeInvitation", result)
    }
    // Claim guest: a known guest player's progress is claimed once by the signed-in player, who gets a transfer
    // token; an unknown guest is not found, a guest claimed before is a registered member, and the guest itself
    // cannot claim its own progress.
    val claimed: MutableMap<String, String> = ConcurrentHashMap()
    fun claimOutcome(typename: String, message: String) = JSONObject().put("__typename", typename).put("message", message)
    route("ClaimGuest") { request ->
        val current = signedIn()
        val guest = request.variables.getJSONObject("input").getString("id")
        val result = when {
            guest !in state.players -> claimOutcome("NGPPlayer_GuestPlayerNotFound", "No guest $guest")
            guest == current -> claimOutcome("NGPPlayer_CurrentPlayerIsAGuestError", "$current is the guest")
            guest in claimed -> claimOutcome("NGPPlayer_GuestPlayerIsRegisteredMember", "$guest was claimed")
            else -> JSONObject().put("__typename", "NGPPlayer_ClaimGuestSuccess")
                .put("token", UUID.randomUUID().toString().also { claimed[guest] = current })
        }
        JSONObject().put("ngpplayer_claimGuest", result)
    }
    return state
}
