package com.netflix.nfgsdk.standin

import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.CRC32
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the push consent, cloud-save and language operations: the push tokens that
 * have consent, the cloud-save slots of the signed-in player (slot client id to its current snapshot id)
 * and each player's preferred language for the game.
 */
class GamesOperationState {
    val pushTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val slots: MutableMap<String, String> = ConcurrentHashMap()

    /** The saved snapshots, by snapshot id: the data each holds and when it was made. */
    val snapshots: MutableMap<String, Snapshot> = ConcurrentHashMap()
    val preferredLanguages: MutableMap<String, String> = ConcurrentHashMap()

    /** The game's own language, which a player's reset preferred language falls back to. */
    var gameLanguage: String = "en"

    /** The authorization codes handed out, by code, with the player each was made for. */
    val authorizationCodes: MutableMap<String, String> = ConcurrentHashMap()

    /** The PKCE code verifier of each sign-in the server started, by its state. */
    val pkceVerifiers: MutableMap<String, String> = ConcurrentHashMap()

    /** The occurrences of each recurring leaderboard, by its name, the oldest first. */
    val leaderboardOccurrences: MutableMap<String, List<LeaderboardOccurrence>> = ConcurrentHashMap()

    class LeaderboardOccurrence(val startDate: String, val totalPlayerEntries: Int)

    class Snapshot(val base64Data: String, val createTimestamp: String = Instant.now().toString())

    /** The game's achievements, by name. */
    val achievements: MutableMap<String, Achievement> = ConcurrentHashMap()

    /** The game's stat definitions, by name, each with whether it is archived. */
    val statDefinitions: MutableMap<String, Boolean> = ConcurrentHashMap()

    /** Each player's aggregated (summed) value of each stat, by player and stat name. */
    val statValues: MutableMap<Pair<String, String>, Int> = ConcurrentHashMap()

    /** The idempotent keys of the stat values already counted. */
    val statKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The synthetic tests a device is allocated to, by test id, each with its number of cells. */
    val syntheticTests: MutableMap<Int, Int> = ConcurrentHashMap()

    /** The gaming websocket access tokens handed out, by token, with the MSL master token each was made for. */
    val websocketTokens: MutableMap<String, String> = ConcurrentHashMap()

    /** An achievement's definition and, by player, when each unlocked it. */
    class Achievement(val title: String, val description: String, val isHidden: Boolean = false) {
        val unlockedAt: MutableMap<String, String> = ConcurrentHashMap()
    }
}

/**
 * Adds to [GamesGraphQlServer] the routes of the push consent and push-token registration, cloud-save, achievement list, stats, preferred
 * language, synthetic test allocation and websocket access token operations. Each
 * answers from the request's variables and [state]: a registered token can be revoked once, and the slot
 * list is the slots held in the state. A slot is saved, read and deleted against its current snapshot: a save
 * or delete that names another snapshot than the current one is a conflict that returns the current one.
 * Submitted stat values add up per player, each idempotent key counted once. A reset removes the saved
 * preferred language, which falls back to the game's; each synthetic test puts a device in a cell picked from the app data it sends; a
 * websocket access token is made for an MSL master token in Base64.
 */
fun GamesGraphQlServer.routeOperations(state: GamesOperationState = GamesOperationState()): GamesOperationState {
    route("NgpRegisterPushConsent") { request ->
        val added = state.pushTokens.add(request.variables.getString("pushDeviceToken"))
        JSONObject().put("registerPushConsent", infos(added))
    }
    // The push-token registration of a device (ESN) for a game: the token is registered like a consent, once.
    route("RegisterPushToken") { request ->
        val v = request.variables
        val added = v.getString("esn").isNotEmpty() && v.getString("appId").isNotEmpty() && state.pushTokens.add(v.getString("token"))
        JSONObject().put("registerPushToken", infos(added))
    }
    route("NgpRevokePushConsent") { request ->
        val removed = state.pushTokens.remove(request.variables.getString("pushDeviceToken"))
        JSONObject().put("revokePushConsent", infos(removed))
    }
    route("NgpProgressGetSlotIds") {
        if (signedInPlayer == null) throw GamesGraphQlServer.GraphQlError("No player is signed in", "UNAUTHENTICATED")
        val slots = JSONArray()
        state.slots.forEach { (slot, snapshot) ->
            slots.put(JSONObject().put("slotClientId", slot).put("currentSnapshot", JSONObject().put("id", snapshot)))
        }
        JSONObject().put("ngpProgress_slots", slots)
    }
    route("NgpProgressReadSlot") { request ->
        signedIn()
        val slot = request.variables.getString("slotName")
        val snapshot = state.slots[slot]
        val outcome = when {
            slot.isBlank() -> slotNameInvalid()
            snapshot == null -> JSONObject().put("__typename", "NGPProgress_SlotNotFoundError")
            else -> JSONObject().put("__typename", "NGPProgress_Slot").put("slotClientId", slot)
                .put("currentSnapshot", state.snapshotJson(snapshot, withData = true))
        }
        JSONObject().put("ngpProgress_slot", outcome)
    }
    route("NgpProgressSaveSlot") { request ->
        signedIn()
        val slot = request.variables.getString("slotName")
        val current = state.slots[slot]
        val data = request.variables.getString("base64Data")
        val crc = request.variables.optString("crc").takeIf { !request.variables.isNull("crc") }
        val outcome = when {
            slot.isBlank() -> slotNameInvalid()
            current != request.variables.optString("snapShotId").takeIf { !request.variables.isNull("snapShotId") } ->
                JSONObject().put("__typename", "NGPProgress_SlotConflictError")
                    .put("currentSnapshot", current?.let { state.snapshotJson(it, withData = true) } ?: JSONObject.NULL)
            crc != null && crc != CRC32().apply { update(data.toByteArray()) }.value.toString() ->
                JSONObject().put("__typename", "NGPProgress_SnapshotChecksumError")
            else -> JSONObject().put("__typename", "NGPProgress_SaveSlotSuccess").put("slot", JSONObject()
                .put("slotClientId", slot).put("currentSnapshot", state.snapshotJson(state.saveSlot(slot, data), withData = false)))
        }
        JSONObject().put("ngpProgress_saveSlot", outcome)
    }
    route("NgpProgressDeleteSlot") { request ->
        signedIn()
        val slot = request.variables.getString("slotName")
        val current = state.slots[slot]
        val expected = request.variables.optString("snapShotId").takeIf { !request.variables.isNull("snapShotId") }
        val outcome = when {
            slot.isBlank() -> slotNameInvalid()
            current == null -> JSONObject().put("__typename", "NGPProgress_SlotNotFoundError")
            expected != null && expected != current -> JSONObject().put("__typename", "NGPProgress_SlotConflictError")
                .put("currentSnapshot", state.snapshotJson(current, withData = true))
            else -> {
                state.slots.remove(slot)
                JSONObject().put("__typename", "NGPProgress_DeleteSlotSuccess").put("slotClientId", slot)
                    .put("lastSnapshotId", current)
            }
        }
        JSONObject().put("ngpProgress_deleteSlot", outcome)
    }
    route("Achievements") {
        val player = signedIn()
        val list = JSONArray()
        state.achievements.toSortedMap().forEach { (name, achievement) ->
            val unlockedAt = achievement.unlockedAt[player]
            val status = if (unlockedAt != null) {
                JSONObject().put("__typename", "NGPAchievement_Unlocked").put("unlockedAt", unlockedAt).put("markedReadAt", JSONObject.NULL)
            } else {
                JSONObject().put("__typename", "NGPAchievement_Locked").put("isHidden", achievement.isHidden)
            }
            list.put(JSONObject().put("__typename", "NGPAchievement").put("name", name).put("status", status)
                .put("definition", JSONObject().put("__typename", "NGPAchievement_Definition").put("title", achievement.title)
                    .put("lockedDescription", achievement.description).put("unlockedDescription", achievement.description)))
        }
        JSONObject().put("ngpAchievements", list)
    }
    route("SubmitStatsBatch") { request ->
        val player = signedIn()
        val stats = request.variables.getJSONArray("statsArray")
        val outcomes = JSONArray()
        for (i in 0 until stats.length()) {
            val stat = stats.getJSONObject(i)
            val name = stat.getString("statDefinitionName")
            val archived = state.statDefinitions[name]
            outcomes.put(when (archived) {
                null -> JSONObject().put("__typename", "NGPStat_UnknownStatDefinitionError")
                true -> JSONObject().put("__typename", "NGPStat_ArchivedStatDefinitionError")
                false -> {
                    val value = stat.getInt("statValue")
                    val aggregated = if (state.statKeys.add(stat.getString("idempotentKey"))) {
                        state.statValues.merge(player to name, value, Int::plus)!!
                    } else {
                        state.statValues.getValue(player to name)
                    }
                    JSONObject().put("__typename", "NGPStat_SubmitStatValueAsIntSuccess").put("statDefinitionName", name)
                        .put("statValue", value).put("aggregatedStatValue", aggregated)
                }
            })
        }
        JSONObject().put("ngpStat_submitStatValuesAsInts", outcomes)
    }
    route("GetAggregatedStatValue") { request ->
        val player = signedIn()
        val name = request.variables.getString("aggregatedStatName")
        val value = state.statValues[player to name]
        val outcome = when {
            name !in state.statDefinitions -> JSONObject().put("__typename", "NGPStat_UnknownStatDefinitionError")
            value == null -> JSONObject().put("__typename", "NGPStat_StatValueNotFoundError")
            else -> JSONObject().put("__typename", "NGPStat_StatValueSuccess").put("statDefinitionName", name)
                .put("aggregatedStatValueAsInt", value)
        }
        JSONObject().put("ngpStat_aggregatedStatValue", outcome)
    }
    route("ResetPreferredLanguage") {
        val player = signedIn()
        val outcome = if (state.preferredLanguages.remove(player) != null) {
            JSONObject().put("__typename", "NGPPlayer_ResetPreferredLanguageSuccess").put("preferredLanguageForGame", state.gameLanguage)
        } else {
            JSONObject().put("__typename", "NGPPlayer_ResetPreferredLanguageError").put("description", "No preferred language is saved")
        }
        JSONObject().put("ngpPlayer_resetPreferredLanguage", outcome)
    }
    route("AllocateSyntheticTests") { request ->
        val appData = request.variables.getJSONObject("appData")
        val device = listOf("appVersion", "appVersionState", "osVersion", "sdkVersion").joinToString("/") { appData.optString(it) }
        val cells = JSONArray()
        state.syntheticTests.toSortedMap().forEach { (test, count) ->
            cells.put(JSONObject().put("testId", test).put("cell", 1 + Math.floorMod("$device#$test".hashCode(), count)))
        }
        JSONObject().put("allocateSyntheticTests", cells)
    }
    route("WebsocketAccessToken") { request ->
        val masterToken = request.variables.getString("mslMasterTokenCbor")
        val valid = masterToken.isNotEmpty() && runCatching { Base64.getDecoder().decode(masterToken) }.isSuccess
        val outcome = if (valid) {
            val token = UUID.randomUUID().toString()
            state.websocketTokens[token] = masterToken
            JSONObject().put("__typename", "NGPCreateGamingWebSocketAccessTokenSuccess").put("gamingWebSocketAccessToken", token)
                .put("nonceB64", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().toByteArray()))
        } else {
            JSONObject().put("__typename", "NGPCreateGamingWebSocketAccessTokenFailure").put("reason", "PASSPORT_INVALID")
        }
        JSONObject().put("ngpCreateGamingWebSocketAccessToken", outcome)
    }
    route("SavePreferredLanguage") { request ->
        val player = signedInPlayer ?: throw GamesGraphQlServer.GraphQlError("No player is signed in", "UNAUTHENTICATED")
        val language = request.variables.getString("preferredLanguage")
        val outcome = if (Regex("[a-z]{2}(-[A-Z]{2})?").matches(language)) {
            state.preferredLanguages[player] = language
            JSONObject().put("__typename", "NGPPlayer_SavePreferredLanguageSuccess").put("preferredLanguageForGame", language)
        } else {
            JSONObject().put("__typename", "NGPPlayer_PreferredLanguageInvalidError")
                .put("description", "$language is not a language tag")
        }
        JSONObject().put("ngpPlayer_savePreferredLanguage", outcome)
    }
    route("OAuth2PKCE") {
        val verifier = UUID.randomUUID().toString() + UUID.randomUUID().toString()
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val pkceState = UUID.randomUUID().toString()
        state.pkceVerifiers[pkceState] = verifier
        JSONObject().put("oAuth2PKCEInit", JSONObject().put("__typename", "OAuth2PKCEInitOutcome")
            .put("codeChallenge", challenge).put("state", pkceState)
            .put("authorize_url", url.replace("/graphql", "/authorize") + "?state=" + pkceState))
    }
    route("NgpVendPlayerAuthorizationCode") {
        val player = signedInPlayer
        val outcome = if (player == null) {
            JSONObject().put("__typename", "NGPVendPlayerAuthorizationCodeError").put("description", "No player is signed in")
        } else {
            val code = UUID.randomUUID().toString()
            state.authorizationCodes[code] = player
            JSONObject().put("__typename", "NGPVendPlayerAuthorizationCodeSuccess").put("code", code)
        }
        JSONObject().put("ngpVendPlayerAuthorizationCode", outcome)
    }
    route("LeaderboardInfoPrevOccurrence") { request ->
        val name = request.variables.getString("leaderboardName")
        val occurrences = state.leaderboardOccurrences[name]
        val previous = occurrences?.getOrNull(occurrences.size - 2)
        val outcome = when {
            occurrences == null -> JSONObject().put("__typename", "NGPLeaderboard_NotFoundError")
            previous == null -> JSONObject.NULL
            else -> JSONObject().put("__typename", "NGPLeaderboard").put("name", name)
                .put("totalPlayerEntries", previous.totalPlayerEntries)
                .put("recurringState", JSONObject().put("__typename", "NGPLeaderboard_RecurringState")
                    .put("startDate", previous.startDate).put("nextStartDate", occurrences.last().startDate))
        }
        JSONObject().put("ngpLeaderboard_previousOccurrence", outcome)
    }
    return state
}

private fun infos(success: Boolean) =
    JSONObject().put("infos", JSONArray().put(JSONObject().put("success", success)))

private fun GamesGraphQlServer.signedIn() =
    signedInPlayer ?: throw GamesGraphQlServer.GraphQlError("No player is signed in", "UNAUTHENTICATED")

private fun slotNameInvalid() =
    JSONObject().put("__typename", "NGPProgress_ValidationError").put("description", "The slot name is empty")

/** A snapshot as the progress operations return it; the save's success leaves its data out. */
private fun GamesOperationState.snapshotJson(id: String, withData: Boolean): JSONObject {
    val snapshot = snapshots.getValue(id)
    val json = JSONObject().put("__typename", "NGPProgress_Snapshot").put("id", id).put("createTimestamp", snapshot.createTimestamp)
    return if (withData) json.put("directDownload", JSONObject().put("base64Data", snapshot.base64Data)) else json
}

/** A new snapshot id, as the server gives one to each saved slot. */
fun GamesOperationState.saveSlot(slotClientId: String, base64Data: String = ""): String =
    UUID.randomUUID().toString().also {
        snapshots[it] = GamesOperationState.Snapshot(base64Data)
        slots[slotClientId] = it
    }
