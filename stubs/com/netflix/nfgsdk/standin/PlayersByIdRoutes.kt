package com.netflix.nfgsdk.standin

import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN route of the games GraphQL server for the player-by-id lookup (NgpPlayersSocial): each id of the
 * `userIds` variable is answered from the players, friendships, invitations and blocks of the [SocialState] that
 * routeSocial, routeFriendship and routeSocialPlayers share, as seen by the signed-in player. A known player carries
 * the fields of the five player fragments the query spreads (profile, social evidence, friendship, presence, block;
 * the block status is a MembershipStatus, CURRENT_MEMBER for every known player, its createdAt the time the signed-in
 * player blocked this one, or null); an unknown id is an NGPPlayerNotFoundError.
 */
fun GamesGraphQlServer.routePlayersById(social: SocialState = SocialState()): SocialState {
    route("NgpPlayersSocial") { request ->
        val ids = request.variables.getJSONArray("userIds")
        val current = signedInPlayer
        val players = (0 until ids.length()).map { ids.getString(it) }.map { id ->
            val player = social.players[id]
            if (player == null) {
                JSONObject().put("__typename", "NGPPlayerNotFoundError").put("playerId", id)
                    .put("localizedDescription", JSONObject().put("value", "No player $id"))
            } else {
                val presence = player.presence?.let { status ->
                    JSONObject().put("status", status).put("activeAt", player.activeAt ?: JSONObject.NULL)
                        .put("app", player.gameId?.let { gameId ->
                            JSONObject().put("game", JSONObject().put("gameId", gameId).put("title", player.gameTitle ?: JSONObject.NULL))
                        } ?: JSONObject.NULL)
                }
                JSONObject().put("__typename", "NGPPlayer").put("id", id)
                    .put("publicIdentity", JSONObject().put("__typename", "PublicIdentity")
                        .put("handle", JSONObject().put("fullHandle", player.handle)))
                    .put("profileIcon", JSONObject().put("__typename", "NGPPlayer_ProfileIcon").put("url", "$url/icons/$id.png"))
                    .put("socialEvidence", JSONArray())
                    .put("friendship", JSONObject().put("status", current?.let { social.status(it, id) } ?: "NONE"))
                    .put("presence", presence ?: JSONObject.NULL)
                    .put("block", JSONObject().put("status", "CURRENT_MEMBER")
                        .put("createdAt", current?.let { social.blocks[it]?.get(id) } ?: JSONObject.NULL))
            }
        }
        JSONObject().put("ngpPlayers", JSONArray(players))
    }
    return social
}
