package com.netflix.nfgsdk.standin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the leaderboard operations: each leaderboard by its name
 * with its occurrences (the oldest first, the last is the current one), and in each occurrence the best
 * score of each player. A leaderboard without start dates is not recurring.
 */
class LeaderboardState {
    val leaderboards: MutableMap<String, MutableList<Occurrence>> = ConcurrentHashMap()

    /** The handle of each player that has one, by profile guid. */
    val handles: MutableMap<String, String> = ConcurrentHashMap()

    class Occurrence(val startDate: String?) {
        /** The score of each player (profile guid) in this occurrence. */
        val scores: MutableMap<String, Long> = ConcurrentHashMap()

        /** The players by score, the best first; equal scores share a rank. */
        fun ranked(): List<Pair<String, Long>> = scores.entries.map { it.key to it.value }
            .sortedWith(compareByDescending<Pair<String, Long>> { it.second }.thenBy { it.first })

        fun rank(score: Long): Int = 1 + scores.values.count { it > score }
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

    /** The NGPLeaderboard_Entry at [position] (from 0) of [occurrence]'s ranking. */
    fun entryAt(occurrence: LeaderboardState.Occurrence, position: Int): JSONObject {
        val (player, score) = occurrence.ranked()[position]
        val handle = state.handles[player]?.let { JSONObject().put("fullHandle", it) }
        return JSONObject().put("__typename", "NGPLeaderboard_Entry").put("position", position + 1)
            .put("rank", occurrence.rank(score)).put("statValue", score)
            .put("player", JSONObject().put("__typename", "NGPPlayer").put("id", player)
                .put("publicIdentity", JSONObject().put("__typename", "NGPPublicIdentity").put("handle", handle ?: JSONObject.NULL)))
    }

    /** The entry of [player] in [occurrence], or its not-found outcome. */
    fun entry(occurrence: LeaderboardState.Occurrence, player: String?): JSONObject {
        val position = occurrence.ranked().indexOfFirst { it.first == player }
        return if (position < 0) JSONObject().put("__typename", "NGPLeaderboard_EntryNotFoundError") else entryAt(occurrence, position)
    }

    /** The page of [occurrence]'s entries from [from] (clamped to the ranking), at most [count]; cursors are positions. */
    fun page(occurrence: LeaderboardState.Occurrence, from: Int, count: Int): JSONObject {
        val size = occurrence.scores.size
        val start = from.coerceIn(0, size)
        val end = (start + count.coerceAtLeast(0)).coerceAtMost(size)
        val edges = JSONArray((start until end).map { JSONObject().put("node", entryAt(occurrence, it)) })
        val pageInfo = JSONObject().put("__typename", "PageInfo").put("hasNextPage", end < size).put("hasPreviousPage", start > 0)
            .put("startCursor", if (end > start) (start + 1).toString() else JSONObject.NULL)
            .put("endCursor", if (end > start) end.toString() else JSONObject.NULL)
        return JSONObject().put("__typename", "NGPLeaderboard_EntriesConnection").put("pageInfo", pageInfo).put("edges", edges)
    }

    /** The entries around [player] in [occurrence], at most [count], or its not-found outcome. */
    fun around(occurrence: LeaderboardState.Occurrence, player: String?, count: Int): JSONObject {
        val position = occurrence.ranked().indexOfFirst { it.first == player }
        if (position < 0) return JSONObject().put("__typename", "NGPLeaderboard_EntryNotFoundError")
        val start = minOf(position - count / 2, occurrence.scores.size - count).coerceAtLeast(0)
        return page(occurrence, start, count)
    }

    /** The page of at most `last` entries before the `before` cursor of the request, in [occurrence]. */
    fun pageBefore(occurrence: LeaderboardState.Occurrence, request: GamesGraphQlServer.Request): JSONObject {
        val before = (request.variables.optString("before").toIntOrNull() ?: (occurrence.scores.size + 1)) - 1
        val last = request.variables.optInt("last", 10)
        return page(occurrence, before - last, minOf(last, before))
    }

    route("LeaderboardTopEntries") { request ->
        val name = request.variables.getString("leaderboardName")
        JSONObject().put("ngpLeaderboard", outcome(name, 0) { occurrences, index ->
            JSONObject().put("topEntries", page(occurrences[index], 0, request.variables.getInt("maxEntries")))
        })
    }

    route("LeaderboardPlayerCenteredEntries") { request ->
        val name = request.variables.getString("leaderboardName")
        JSONObject().put("ngpLeaderboard", outcome(name, 0) { occurrences, index ->
            JSONObject().put("playerCentricEntries", around(occurrences[index], signedInPlayer, request.variables.getInt("maxEntries")))
        })
    }

    route("LeaderboardPlayerCenteredEntriesPrevOccurrence") { request ->
        val name = request.variables.getString("leaderboardName")
        JSONObject().put("ngpLeaderboard_previousOccurrence", outcome(name, 1) { occurrences, index ->
            JSONObject().put("playerCentricEntries", around(occurrences[index], signedInPlayer, request.variables.getInt("maxEntries")))
        })
    }

    route("LeaderboardMoreEntriesForward") { request ->
        val name = request.variables.getString("leaderboardName")
        val after = request.variables.optString("after").toIntOrNull() ?: 0
        JSONObject().put("ngpLeaderboard", outcome(name, 0) { occurrences, index ->
            JSONObject().put("moreEntries", page(occurrences[index], after, request.variables.optInt("first", 10)))
        })
    }

    route("LeaderboardMoreEntriesForwardPrevOccurrence") { request ->
        val name = request.variables.getString("leaderboardName")
        val after = request.variables.optString("after").toIntOrNull() ?: 0
        JSONObject().put("ngpLeaderboard_previousOccurrence", outcome(name, 1) { occurrences, index ->
            JSONObject().put("moreEntries", page(occurrences[index], after, request.variables.optInt("first", 10)))
        })
    }

    route("LeaderboardMoreEntriesBackward") { request ->
        val name = request.variables.getString("leaderboardName")
        JSONObject().put("ngpLeaderboard", outcome(name, 0) { occurrences, index ->
            JSONObject().put("moreEntries", pageBefore(occurrences[index], request))
        })
    }

    route("LeaderboardMoreEntriesBackwardPrevOccurrence") { request ->
        val name = request.variables.getString("leaderboardName")
        JSONObject().put("ngpLeaderboard_previousOccurrence", outcome(name, 1) { occurrences, index ->
            JSONObject().put("moreEntries", pageBefore(occurrences[index], request))
        })
    }

    route("LeaderboardCurrentPlayerEntry") { request ->
        val name = request.variables.getString("leaderboardName")
        JSONObject().put("ngpLeaderboard", outcome(name, 0) { occurrences, index ->
            JSONObject().put("currentPlayerEntry", entry(occurrences[index], signedInPlayer))
        })
    }

    route("LeaderboardCurrentPlayerEntryPrevOccurrence") { request ->
        val name = request.variables.getString("leaderboardName")
        JSONObject().put("ngpLeaderboard_previousOccurrence", outcome(name, 1) { occurrences, index ->
            JSONObject().put("currentPlayerEntry", entry(occurrences[index], signedInPlayer))
        })
    }

    /** The info of [name]'s occurrence [back] before the current one. */
    fun info(name: String, back: Int) = outcome(name, back) { occurrences, index ->
        val occurrence = occurrences[index]
        val recurring = occurrence.startDate?.let {
            JSONObject().put("__typename", "NGPLeaderboard_RecurringState").put("startDate", it)
                .put("nextStartDate", occurrences.getOrNull(index + 1)?.startDate ?: JSONObject.NULL)
        }
        JSONObject().put("totalPlayerEntries", occurrence.scores.size).put("recurringState", recurring ?: JSONObject.NULL)
    }
    route("LeaderboardInfo") { JSONObject().put("ngpLeaderboard", info(it.variables.getString("leaderboardName"), 0)) }
    route("LeaderboardInfoPrevOccurrence") {
        JSONObject().put("ngpLeaderboard_previousOccurrence", info(it.variables.getString("leaderboardName"), 1))
    }
    return state
}
