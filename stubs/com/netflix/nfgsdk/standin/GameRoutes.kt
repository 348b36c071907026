package com.netflix.nfgsdk.standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the game operations: a small catalogue of games by their id,
 * each with its artwork keys by artwork type, and the game the session plays now (null: none).
 */
class GameState {
    class Game(
        val gameId: Int,
        val title: String,
        /** Artwork keys by artwork type (APP_ICON, GAME_ART_HORIZONTAL, ...). */
        val artworks: Map<String, String> = emptyMap(),
        /** The day the game leaves the catalogue, or null while it stays. */
        val sunsetDate: String? = null,
        /** NONE, ACTIVE or ENDED. */
        val trialStatus: String = "NONE",
    ) {
        val unifiedEntityId: String get() = "Game:$gameId"
    }

    val games: MutableMap<Int, Game> = ConcurrentHashMap()

    /** The ids of the games the player has played. */
    val played: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    @Volatile
    var currentGameId: Int? = null

    fun add(game: Game): Game = game.also { games[it.gameId] = it }
}

/**
 * Adds to [GamesGraphQlServer] the routes of the current-game and game-detail operations. Each answers from
 * the request's variables and [state]; an artwork is the catalogue's key of the asked type at the asked size,
 * or null when the game has none of that type.
 */
fun GamesGraphQlServer.routeGames(state: GameState = GameState()): GameState {
    fun artwork(game: GameState.Game, params: JSONObject?): Any {
        val type = params?.optString("artworkType") ?: return JSONObject.NULL
        val key = game.artworks[type] ?: return JSONObject.NULL
        val dimension = params.optJSONObject("dimension") ?: JSONObject()
        val size = listOf("width", "height").filter { dimension.has(it) }.joinToString("&") { "$it=${dimension.getInt(it)}" }
        return JSONObject().put("key", key).put("url", "/art/$key?$size")
    }

    // The current game asks its app icon at width 40 (the literal params of its selections).
    route("NgpCurrentPlatformGame") {
        val game = state.currentGameId?.let { state.games[it] }
        val reply = game?.let {
            JSONObject()
                .put("ngpReleaseStatus", if (it.sunsetDate != null) "NEARING_SUNSET" else "RELEASED")
                .put("ngpGameSunset", JSONObject().put("ngpSunsetDate", it.sunsetDate ?: JSONObject.NULL)
                    .put("ngpDisplaySunsetWarning", it.sunsetDate != null))
                .put("ngpSignupConfig", JSONObject().put("gameTrialStatus", it.trialStatus))
                .put("game", JSONObject().put("gameId", it.gameId).put("title", it.title)
                    .put("artwork", artwork(it, JSONObject("{artworkType:APP_ICON,dimension:{width:40}}")))
                    .put("hasBeenPlayed", it.gameId in state.played))
        }
        JSONObject().put("ngpCurrentPlatformGame", reply ?: JSONObject.NULL)
    }

    route("currentGameBillboard") { request ->
        val game = state.currentGameId?.let { state.games[it] }
        val reply = game?.let {
            JSONObject().put("game", JSONObject().put("gameId", it.gameId).put("unifiedEntityId", it.unifiedEntityId)
                .put("heroImageAsset", artwork(it, request.variables.optJSONObject("imageParamsForAnimatedGameBillboard"))))
        }
        JSONObject().put("ngpCurrentPlatformGame", reply ?: JSONObject.NULL)
            .put("gatewayRequestDetails", JSONObject().put("__typename", "GatewayRequestDetails")
                .put("requestId", UUID.randomUUID().toString()))
    }
    return state
}
