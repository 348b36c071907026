package com.netflix.nfgsdk.standin

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the player identity: each player's handle and whether the
 * identity service is up. A handle is 3 to 16 letters, digits or `_`; the moderation refuses one with "admin" in it.
 * A handle that is set is also the player's profile's in [accounts], so the account's profiles read it.
 */
class PlayerIdentityState(val accounts: AccountState? = null) {
    /** The handles taken, by player (profile guid). */
    val handles: MutableMap<String, String> = ConcurrentHashMap()

    @Volatile
    var serviceUp: Boolean = true
}

/**
 * Adds to [GamesGraphQlServer] the routes of SetHandle and CheckHandleAvailability, answered with the outcome
 * types of the schema (UPISetHandleOutcome, UPIHandleAvailabilityOutcome). The errors carry no alert: the SDK's
 * AlertFields adapter hides the name of one of its fields, so an alert could not be read (README, hidden strings).
 */
fun GamesGraphQlServer.routePlayerIdentity(state: PlayerIdentityState = PlayerIdentityState()): PlayerIdentityState {
    fun takenByOther(handle: String, player: String?) =
        state.handles.any { (owner, taken) -> owner != player && taken.equals(handle, ignoreCase = true) } ||
            state.accounts?.accounts?.values.orEmpty().flatMap { it.profiles }
                .any { it.guid != player && it.handle.equals(handle, ignoreCase = true) }

    fun outcome(typename: String) = JSONObject().put("__typename", typename)

    fun player(): String {
        if (!state.serviceUp) throw GamesGraphQlServer.GraphQlError("The player identity service is unavailable", "UNAVAILABLE")
        return signedInPlayer ?: throw GamesGraphQlServer.GraphQlError("No player is signed in", "UNAUTHENTICATED")
    }

    route("SetHandle") { request ->
        val player = player()
        val handle = request.variables.getString("handle")
        val result = when {
            !handle.matches(Regex("[A-Za-z0-9_]{3,16}")) -> outcome("UPIHandleValidationError").put("alert", JSONObject.NULL)
            handle.contains("admin", ignoreCase = true) ->
                outcome("UPIHandleModerationError").put("alert", JSONObject.NULL)
            takenByOther(handle, player) -> outcome("UPIHandleUnavailableError").put("alert", JSONObject.NULL)
            else -> {
                state.handles[player] = handle
                state.accounts?.profileOf(player)?.handle = handle
                outcome("UPISetHandleSuccess").put("playerIdentity", JSONObject().put("handle", handle))
            }
        }
        JSONObject().put("setHandle", result)
    }
    route("CheckHandleAvailability") { request ->
        val player = player()
        val handle = request.variables.getString("handle")
        val result = if (takenByOther(handle, player)) {
            outcome("UPIHandleUnavailableError").put("alert", JSONObject.NULL)
        } else {
            outcome("UPIHandleAvailable")
        }
        JSONObject().put("checkHandleAvailability", result)
    }
    return state
}
