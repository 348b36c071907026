package com.netflix.nfgsdk.standin

import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the achievement unlock and read receipt. It shares the game's
 * achievements with [routeOperations] ([GamesOperationState.achievements]), so an achievement unlocked here reads
 * as unlocked in the `Achievements` list.
 */
class AchievementsState(val operations: GamesOperationState = GamesOperationState()) {
    /** The names of the game's achievements that are archived. */
    val archived: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** When each player marked each achievement read, by player and achievement name. */
    val markedReadAt: MutableMap<Pair<String, String>, String> = ConcurrentHashMap()
}

/**
 * STAND-IN routes for `unlockAchievements` and `AchievementReadReceipt` (which has no persisted-query id and is
 * routed by name). Each input of `$achievementInputs` gets one outcome: an achievement the game does not have is
 * `NGPAchievement_UnknownAchievementError`, an archived one `NGPAchievement_ArchivedAchievementError`. An unlock
 * keeps the time of the player's first unlock; a read receipt records when the player read it.
 */
fun GamesGraphQlServer.routeAchievements(state: AchievementsState = AchievementsState()): AchievementsState {
    fun outcomes(request: GamesGraphQlServer.Request, answer: (String, String) -> JSONObject): JSONArray {
        val player = signedInPlayer ?: throw GamesGraphQlServer.GraphQlError("No player is signed in", "UNAUTHENTICATED")
        val inputs = request.variables.getJSONArray("achievementInputs")
        return JSONArray((0 until inputs.length()).map {
            val name = inputs.getJSONObject(it).getString("achievementName")
            when {
                name !in state.operations.achievements -> JSONObject().put("__typename", "NGPAchievement_UnknownAchievementError")
                    .put("achievementName", name).put("message", "No achievement $name")
                name in state.archived -> JSONObject().put("__typename", "NGPAchievement_ArchivedAchievementError")
                    .put("achievementName", name).put("message", "$name is archived")
                else -> answer(player, name).put("achievementName", name)
            }
        })
    }

    route("unlockAchievements") { request ->
        JSONObject().put("ngpAchievement_unlockAchievements", outcomes(request) { player, name ->
            val unlockedAt = state.operations.achievements.getValue(name).unlockedAt
                .computeIfAbsent(player) { Instant.now().toString() }
            JSONObject().put("__typename", "NGPAchievement_UnlockSuccess").put("unlockedAt", unlockedAt)
        })
    }
    route("AchievementReadReceipt") { request ->
        JSONObject().put("ngpAchievement_markAchievementsAsRead", outcomes(request) { player, name ->
            val readAt = Instant.now().toString().also { state.markedReadAt[player to name] = it }
            JSONObject().put("__typename", "NGPAchievement_MarkAsReadSuccess").put("markedReadAt", readAt)
        })
    }
    return state
}
