package com.netflix.nfgsdk.standin

import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/** STAND-IN state of the games GraphQL server for the global assets: the localized Netflix Games logos, by URL. */
class RepositoryState {
    val logoUrls: MutableList<String> = CopyOnWriteArrayList()
}

/**
 * Adds to [GamesGraphQlServer] the routes of the repository operations: Info (the info object), Rows (the result of
 * the rows of a context; no context is a GraphQL error) and LocalizedNetflixGamesLogo (the logos of [state]).
 */
fun GamesGraphQlServer.routeRepository(state: RepositoryState = RepositoryState()): RepositoryState {
    route("Info") { JSONObject().put("info", JSONObject().put("__typename", "Info")) }
    route("Rows") { request ->
        if (request.variables.optJSONObject("input")?.has("context") != true) {
            throw GamesGraphQlServer.GraphQlError("The rows need a context", "BAD_REQUEST")
        }
        JSONObject().put("result", JSONObject().put("__typename", "RowsResult"))
    }
    route("LocalizedNetflixGamesLogo") {
        JSONObject().put("globalAssets", JSONArray(state.logoUrls.map { JSONObject().put("artwork", JSONObject().put("url", it)) }))
    }
    return state
}
