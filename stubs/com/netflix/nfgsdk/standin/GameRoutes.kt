package com.netflix.nfgsdk.standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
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
        val synopsis: String? = null,
        /** PORTRAIT or LANDSCAPE. */
        val orientation: String = "LANDSCAPE",
        val developer: String? = null,
        val tags: List<String> = emptyList(),
        val languages: List<String> = emptyList(),
        val releaseYear: Int? = null,
        /** The content rating (its label, e.g. "PEGI 7"), or null when the game has none. */
        val rating: String? = null,
        /** The recommended trailer's title and duration in seconds, or null when there is none. */
        val trailer: Pair<String, Int>? = null,
        val similarGameIds: List<Int> = emptyList(),
        val universalLinkUri: String? = null,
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

    /** The fields of the game summary, content advisory, sub game and artwork fragments of [game]. */
    fun summary(game: GameState.Game, icon: JSONObject?): JSONObject = JSONObject().put("__typename", "Game")
        .put("gameId", game.gameId).put("unifiedEntityId", game.unifiedEntityId).put("title", game.title)
        .put("tags", JSONArray(game.tags.map { JSONObject().put("displayName", it) }))
        .put("contentAdvisory", game.rating?.let {
            JSONObject().put("label", it).put("ratingSystem", it.substringBefore(' '))
                .put("ratingValue", it.substringAfter(' ').toIntOrNull() ?: JSONObject.NULL).put("descriptors", JSONArray())
        } ?: JSONObject.NULL)
        .put("subGame", game.universalLinkUri?.let { JSONObject().put("universalLinkUri", it).put("displaySubtitle", game.title) }
            ?: JSONObject.NULL)
        .put("artwork", artwork(game, icon))

    // The detail page asks one game by its id; an unknown id gives a null entry.
    route("pinotGameDetailPage") { request ->
        val variables = request.variables
        val game = state.games[variables.getInt("gameId")]
        val icon = variables.optJSONObject("imageParamsForGamesIcon")
        val page = game?.let {
            summary(it, icon)
                .put("contextualSynopsis", JSONObject().put("text", it.synopsis ?: JSONObject.NULL).put("evidenceKey", JSONObject.NULL))
                .put("orientation", it.orientation).put("supportedLanguages", JSONArray(it.languages))
                .put("releaseYear", it.releaseYear ?: JSONObject.NULL)
                .put("developer", JSONObject().put("name", it.developer ?: JSONObject.NULL))
                .put("horizontalArtworks", JSONArray(listOfNotNull(artwork(it, JSONObject("{artworkType:GAME_ART_HORIZONTAL,dimension:{width:450}}")) as? JSONObject)))
                .put("verticalArtworks", JSONArray(listOfNotNull(artwork(it, JSONObject("{artworkType:GAME_ART_VERTICAL,dimension:{width:608}}")) as? JSONObject)))
                .put("similarGames", JSONArray(it.similarGameIds.mapNotNull { id -> state.games[id]?.let { similar -> summary(similar, icon) } }))
                .put("recommendedTrailer", it.trailer?.let { (title, duration) ->
                    JSONObject().put("trailer", JSONObject().put("title", title).put("duration", duration)
                        .put("artwork", artwork(it, variables.optJSONObject("imageParamsForGamesTrailerStillImage"))))
                } ?: JSONObject.NULL)
        }
        JSONObject().put("games", JSONArray().put(page ?: JSONObject.NULL))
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
    routePinotPages(state)
    return state
}
