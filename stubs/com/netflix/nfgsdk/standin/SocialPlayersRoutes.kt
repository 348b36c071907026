package com.netflix.nfgsdk.standin

import org.json.JSONArray
import org.json.JSONObject

/**
 * Adds the player lookups and the friend recommendations (the players in the signed-in player's game who are
 * neither related to nor blocked by them, for GAME_INTERACTION) to [GamesGraphQlServer], answered from the players,
 * friendships, invitations and blocks of the [SocialState] that routeSocial and routeFriendship share. The player
 * object carries the fields of the five player fragments that NgpPlayerByHandle spreads: profile (id, public
 * identity, profile icon), social evidence, friendship, presence and block. The block fragment's status is typed as a MembershipStatus: every known player is a
 * CURRENT_MEMBER; its createdAt is the time the signed-in player blocked this one, or null.
 */
fun GamesGraphQlServer.routeSocialPlayers(social: SocialState = SocialState()): SocialState {
    fun player(current: String?, player: SocialState.Player): JSONObject {
        val presence = player.presence?.let { status ->
            JSONObject().put("status", status).put("activeAt", player.activeAt ?: JSONObject.NULL)
                .put("app", player.gameId?.let { gameId ->
                    JSONObject().put("game", JSONObject().put("gameId", gameId).put("title", player.gameTitle ?: JSONObject.NULL))
                } ?: JSONObject.NULL)
        }
        val blockedAt = current?.let { social.blocks[it]?.get(player.id) }
        return JSONObject().put("__typename", "NGPPlayer").put("id", player.id)
            .put("publicIdentity", JSONObject().put("__typename", "PublicIdentity")
                .put("handle", JSONObject().put("fullHandle", player.handle)))
            .put("profileIcon", JSONObject().put("__typename", "NGPPlayer_ProfileIcon").put("url", "$url/icons/${player.id}.png"))
            .put("socialEvidence", JSONArray())
            .put("friendship", JSONObject().put("status", current?.let { social.status(it, player.id) } ?: "NONE"))
            .put("presence", presence ?: JSONObject.NULL)
            .put("block", JSONObject().put("status", "CURRENT_MEMBER").put("createdAt", blockedAt ?: JSONObject.NULL))
    }

    route("NgpPlayerByHandle") { request ->
        val handle = request.variables.getJSONObject("handle").getString("handle")
        val found = social.players.values.firstOrNull { it.handle == handle }
        JSONObject().put("ngpPlayer", found?.let { player(signedInPlayer, it) }
            ?: JSONObject().put("__typename", "NGPPlayerNotFoundError").put("playerId", handle)
                .put("localizedDescription", JSONObject().put("value", "No player $handle")))
    }
    route("NgpFriendshipRecommendedFriends") {
        val current = signedInPlayer ?: return@route JSONObject().put("ngpCurrentPlayer", JSONObject.NULL)
        val gameId = social.players[current]?.gameId
        val recommended = social.players.values.filter {
            it.id != current && gameId != null && it.gameId == gameId && social.status(current, it.id) == "NONE" &&
                social.blocks[current]?.containsKey(it.id) != true
        }.map { JSONObject().put("recommendationReason", "GAME_INTERACTION").put("player", player(current, it)) }
        JSONObject().put("ngpCurrentPlayer", JSONObject().put("__typename", "NGPCurrentPlayer").put("id", current)
            .put("friendshipRecommendations", JSONArray(recommended)))
    }
    return social
}
