package com.netflix.nfgsdk.standin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the leaderboard operations: each leaderboard by its name
 * with its occurrences (the oldest first, the last is the current one), and in each occurrence the best
 * score of each player. A leaderboard without start dates is not recurring.
 */
class LeaderboardState {
    val leaderboards: MutableMap<String, MutableList<Occurrence>> = ConcurrentHashMap()

    class Occurrence(val startDate: String?) {
        /** The score of each player (profile guid) in this occurrence. */
        val scores: MutableMap<String, Long> = ConcurrentHashMap()
    }

    /** Starts a new occurrence of [leaderboard] on [startDate] (null: a leaderboard that does not recur). */
    fun startOccurrence(leaderboard: String, startDate: String?): Occurrence =
        Occurrence(startDate).also { leaderboards.getOrPut(leaderboard) { CopyOnWriteArrayList() }.add(it) }

    /** Keeps the better of [score] and the player's score in the current occurrence of [leaderboard]. */
    fun submitScore(leaderboard: String, player: String, score: Long) {
        val current = leaderboards[leaderboard]?.lastOrNull() ?: startOccurrence(leaderboard, null)
        current.scores.merge(player, score, ::maxOf)
    }
}

/**
 * Adds to [GamesGraphQlServer] the routes of the leaderboard operations. Each answers from the request's
 * variables and [state]: an unknown leaderboard is a not-found outcome, entries are ranked by score.
 */
fun GamesGraphQlServer.routeLeaderboards(state: LeaderboardState = LeaderboardState()): LeaderboardState {
    /** The NGPLeaderboard outcome of [name] at occurrence [back] before the current one, or null. */
    fun outcome(name: String, back: Int, fields: (List<LeaderboardState.Occurrence>, Int) -> JSONObject): Any {
        val occurrences = state.leaderboards[name]
            ?: return JSONObject().put("__typename", "NGPLeaderboard_NotFoundError")
        val index = occurrences.size - 1 - back
        if (index < 0) return JSONObject.NULL
        return fields(occurrences, index).put("__typename", "NGPLeaderboard").put("name", name)
    }

    route("LeaderboardInfo") { request ->
        val name = request.variables.getString("leaderboardName")
        JSONObject().put("ngpLeaderboard", outcome(name, 0) { occurrences, index ->
            val occurrence = occurrences[index]
            val recurring = occurrence.startDate?.let {
                JSONObject().put("__typename", "NGPLeaderboard_RecurringState").put("startDate", it)
                    .put("nextStartDate", occurrences.getOrNull(index + 1)?.startDate ?: JSONObject.NULL)
            }
            JSONObject().put("totalPlayerEntries", occurrence.scores.size).put("recurringState", recurring ?: JSONObject.NULL)
        })
    }
    return state
}
