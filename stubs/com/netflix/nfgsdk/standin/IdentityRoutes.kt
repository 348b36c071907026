package com.netflix.nfgsdk.standin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the handle suggestion: the handles already suggested, by player.
 * It suggests no handle that a player holds ([PlayerIdentityState]).
 */
class IdentityState(val handles: PlayerIdentityState) {
    val suggested: MutableMap<String, MutableList<String>> = ConcurrentHashMap()
    private val counter = AtomicInteger()

    internal fun nextHandle(): String {
        while (true) {
            val handle = "Player${counter.incrementAndGet()}"
            if (handles.handles.values.none { it.equals(handle, ignoreCase = true) }) return handle
        }
    }
}

/**
 * Adds to [GamesGraphQlServer] the route of upiSuggestHandle (prefetched or asked for now): a free handle for the
 * signed-in player, as the schema's NGPPlayer_SuggestedHandle, with a wait of a second before the next one. The
 * schema's other outcomes (pool exhausted, throttled) are never answered: the SDK's adapters of them hide their field
 * names, so no reply of them can be read.
 */
fun GamesGraphQlServer.routeIdentity(state: IdentityState): IdentityState {
    route("upiSuggestHandle") {
        val player = signedInPlayer ?: throw GamesGraphQlServer.GraphQlError("No player is signed in", "UNAUTHENTICATED")
        val handle = state.nextHandle()
        state.suggested.getOrPut(player) { mutableListOf() } += handle
        JSONObject().put(
            "ngpPlayer_suggestHandle",
            JSONObject().put("__typename", "NGPPlayer_SuggestedHandle").put("handle", handle)
                .put("nextAvailableAfterMillis", 1000),
        )
    }
    return state
}
