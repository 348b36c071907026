package com.netflix.nfgsdk.standin

import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN routes of the games GraphQL server for the discovery menu's Pinot page: the games SDK home page
 * (pinotGamesSdkMenuPageNew) and one of its section edges (PinotSectionEdgeById), both built from the catalogue
 * of [GameState]. The page's sections, in order: the current game (a single item, only when the session plays one
 * of the catalogue), "Continue playing" (the played games as app icons, only when
 * there are some), "All games" (every game as a box shot, in a carousel) and one gallery per game tag (its
 * games as standard box shots). A section edge's id is "edge-" and its section id; sections and entities are
 * paged by the request's first/cursor variables (rows/rowCursor, cols/entityCursor), a cursor being the index of
 * the last item given. Each entity treatment is made from the game it names.
 */
fun GamesGraphQlServer.routePinotPages(state: GameState) {
    class Section(val id: String, val typename: String, val title: String, val treatment: String, val games: List<GameState.Game>)

    fun sections(): List<Section> {
        val games = state.games.values.sortedBy { it.gameId }
        return listOfNotNull(
            state.currentGameId?.let { state.games[it] }
                ?.let { Section("current-game", "PinotSingleItemSection", it.title, "PinotAppIconEntityTreatment", listOf(it)) },
            games.filter { it.gameId in state.played }.takeIf { it.isNotEmpty() }
                ?.let { Section("played", "PinotListSection", "Continue playing", "PinotAppIconEntityTreatment", it) },
            Section("all-games", "PinotCarouselSection", "All games", "PinotBoxShotEntityTreatment", games),
        ) + games.flatMap { it.tags }.distinct().map { tag ->
            Section("tag-$tag", "PinotGallerySection", tag, "PinotStandardBoxshotEntityTreatment", games.filter { tag in it.tags })
        }
    }

    fun artwork(game: GameState.Game, params: JSONObject?): Any {
        val type = params?.optString("artworkType") ?: return JSONObject.NULL
        val key = game.artworks[type] ?: return JSONObject.NULL
        val width = params.optJSONObject("dimension")?.optInt("width")
        return JSONObject().put("__typename", "Image").put("key", key).put("url", "/art/$key" + (width?.let { "?width=$it" } ?: ""))
    }

    fun treatment(typename: String, game: GameState.Game, variables: JSONObject): JSONObject {
        val entity = JSONObject().put("__typename", "Game").put("unifiedEntityId", game.unifiedEntityId)
            .put("gameId", game.gameId).put("title", game.title)
        val json = JSONObject().put("__typename", typename)
        return if (typename == "PinotAppIconEntityTreatment") {
            json.put("unifiedEntity", entity.put("detailsPageType", "GameDetailsPage")
                .put("tags", JSONArray(game.tags.mapIndexed { i, tag -> JSONObject().put("id", i).put("displayName", tag).put("isDisplayable", true) })))
                .put("onPress", JSONObject().put("__typename", "PinotNavigateToDisplayPageAction").put("id", game.unifiedEntityId))
                .put("contextualArtwork", JSONObject().put("icon", artwork(game, variables.optJSONObject("imageParamsForAppIcon"))))
        } else {
            json.put("unifiedEntity", entity)
                .put("contextualArtwork", JSONObject().put("verticalArtwork", artwork(game, variables.optJSONObject("imageParamsForBoxart"))))
        }
    }

    /** The items of [all] from after [cursor], at most [first] of them, as edges with their connection's fields. */
    fun <T> page(all: List<T>, first: Int, cursor: String?, edge: (Int, T) -> JSONObject): JSONObject {
        val start = cursor?.toIntOrNull()?.plus(1) ?: 0
        val end = minOf(all.size, start + first)
        val edges = (start until end).map { edge(it, all[it]) }
        return JSONObject().put("totalCount", all.size).put("edges", JSONArray(edges))
            .put("pageInfo", JSONObject().put("startCursor", if (edges.isEmpty()) JSONObject.NULL else "$start")
                .put("endCursor", if (edges.isEmpty()) JSONObject.NULL else "${end - 1}")
                .put("hasNextPage", end < all.size).put("hasPreviousPage", start > 0))
    }

    fun section(section: Section, index: Int, variables: JSONObject): JSONObject {
        val json = JSONObject().put("__typename", section.typename).put("id", "section-${section.id}")
            .put("sectionId", section.id).put("version", "1")
            .put("loggingData", JSONObject().put("trackId", 1000 + index).put("feature", section.id))
            .put("displayString", section.title)
            .put("sectionTreatment", JSONObject().put("__typename", "PinotStandardSectionTreatment").put("id", "treatment-${section.id}"))
        val entities = page(section.games, variables.optInt("cols", 10), variables.optString("entityCursor").ifEmpty { null }) { i, game ->
            JSONObject().put("cursor", "$i").put("node", treatment(section.treatment, game, variables))
        }
        if (section.typename == "PinotSingleItemSection") json.put("entity", treatment(section.treatment, section.games[0], variables))
        return json.put("entities", entities.put("__typename", "PinotEntityConnection"))
    }

    fun edge(section: Section, index: Int, variables: JSONObject): JSONObject = JSONObject().put("__typename", "PinotSectionEdge")
        .put("id", "edge-${section.id}").put("cursor", "$index").put("node", section(section, index, variables))

    route("pinotGamesSdkMenuPageNew") { request ->
        val variables = request.variables
        val all = sections()
        val sectionPage = page(all, variables.optInt("rows", 10), variables.optString("rowCursor").ifEmpty { null }) { i, it ->
            edge(it, i, variables)
        }
        val homePage = JSONObject().put("__typename", "PinotDefaultGamesSdkHomePage").put("id", "games-sdk-home")
            .put("expiresTime", JSONObject.NULL).put("version", "1").put("sessionId", JSONObject.NULL)
            .put("displayString", "Games")
            .put("trackingInfo", JSONObject().put("__typename", "PinotGamesSdkPageTrackingInfo").put("requestId", "menu-page")
                .put("gameId", state.currentGameId?.toString() ?: JSONObject.NULL)
                .put("gameUnifiedEntityId", state.currentGameId?.let { "Game:$it" } ?: JSONObject.NULL))
            .put("sections", sectionPage)
        JSONObject().put("pinotGamesSdkHomePage", homePage)
            .put("globalAssets", JSONArray().put(JSONObject().put("unifiedEntityId", "Video:80148069").put("artwork", JSONObject.NULL)))
    }

    // An unknown edge id gives a null edge.
    route("PinotSectionEdgeById") { request ->
        val variables = request.variables
        val all = sections()
        val index = all.indexOfFirst { "edge-${it.id}" == variables.optString("sectionEdgeId") }
        JSONObject().put("pinotSectionEdgeById", if (index < 0) JSONObject.NULL else edge(all[index], index, variables))
    }
}
