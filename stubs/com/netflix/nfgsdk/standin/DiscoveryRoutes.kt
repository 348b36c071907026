package com.netflix.nfgsdk.standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the games/discovery operations: the SDK config that the
 * server hands out (its home experience, feature entitlements and player gate), the SDK versions it no
 * longer serves, and the games of the catalogue with the one that runs now.
 */
class DiscoveryState {
    @Volatile var homeExperience: String = "DISCOVERY_HOME"
    @Volatile var remoteDebugLoggerEnabled: Boolean = false
    val entitlements: MutableMap<String, Boolean> = ConcurrentHashMap(mapOf("SOCIAL" to true, "OAUTH_LOGIN" to true))
    val gateLocations: MutableList<String> = mutableListOf("APP_OPEN")
    @Volatile var minimumAge: Int? = 13

    /** SDK versions whose config turns the SSO and device-id token off. */
    val unsupportedSdkVersions: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The games of the catalogue, by id, and the one that runs now. */
    val games: MutableMap<Int, Game> = ConcurrentHashMap()
    @Volatile var currentGameId: Int? = null

    /** The games the player has played. */
    val playedGames: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    class Game(
        val id: Int,
        val title: String,
        val releaseStatus: String = "RELEASED",
        val trialStatus: String = "NONE",
        val sunsetDate: String? = null,
    )
}

/**
 * Adds to [GamesGraphQlServer] the routes of the discovery operations. NgpSdkConfig answers from the
 * request's params (the SDK version) and the config in [state]; NgpCurrentPlatformGame from the current
 * game of the catalogue (null when none runs), and currentGameBillboard with its artwork in the size
 * that the image params ask for.
 */
fun GamesGraphQlServer.routeDiscovery(state: DiscoveryState = DiscoveryState()): DiscoveryState {
    route("NgpSdkConfig") { request ->
        val params = request.variables.optJSONObject("params")
        val unsupported = params?.optString("sdkVersion") in state.unsupportedSdkVersions
        val entitlements = JSONArray()
        state.entitlements.forEach { (namespace, enabled) ->
            entitlements.put(JSONObject().put("namespace", namespace).put("enabled", enabled))
        }
        val ageGate = JSONObject().put("minimumAllowedAgeYears", state.minimumAge ?: JSONObject.NULL)
            .put("maximumAllowedAgeYears", JSONObject.NULL)
        JSONObject().put("ngpSdkConfig", JSONObject()
            .put("androidSdkConfig", JSONObject()
                .put("isDeviceIdTokenDisabled", unsupported)
                .put("isSharedLogoutDisabled", false)
                .put("isSsoDisabled", unsupported)
                .put("ssoRevokedAppPackages", JSONArray())
                .put("oauthWebviewPackageSupported", true))
            .put("appQoeConfig", JSONObject()
                .put("navigationLevelTrackingSamplePercentage", 100)
                .put("cpuTrackingSamplePercentage", 0)
                .put("batteryTrackingSamplePercentage", 0)
                .put("memoryTrackingSamplePercentage", 0)
                .put("fpsPerfTrackingSamplePercentage", 0)
                .put("networkPerfTrackingSamplePercentage", 0))
            .put("ngpHomeExperience", state.homeExperience)
            .put("ngpPostLoginNavigation", "NONE")
            .put("isRemoteDebugLoggerEnabled", state.remoteDebugLoggerEnabled)
            .put("isPlayerAttributionEnabled", false)
            .put("isLegacyGamerProfileIdSupported", true)
            .put("isLegacyGamerAccessTokenSupported", true)
            .put("ngpFeatureEntitlements", JSONObject().put("entitlements", entitlements))
            .put("ngpSocialExperience", "NATIVE")
            .put("ngpPlayerGateConfig", JSONObject()
                .put("gateLocations", JSONArray(state.gateLocations))
                .put("maximumGateFailures", 3)
                .put("playerAgeGate", ageGate)))
    }
    route("NgpCurrentPlatformGame") {
        val game = state.currentGameId?.let { state.games[it] }
        JSONObject().put("ngpCurrentPlatformGame", game?.let {
            JSONObject()
                .put("ngpReleaseStatus", it.releaseStatus)
                .put("ngpGameSunset", JSONObject()
                    .put("ngpSunsetDate", it.sunsetDate ?: JSONObject.NULL)
                    .put("ngpDisplaySunsetWarning", it.sunsetDate != null))
                .put("ngpSignupConfig", JSONObject().put("gameTrialStatus", it.trialStatus))
                .put("game", JSONObject()
                    .put("gameId", it.id)
                    .put("title", it.title)
                    .put("artwork", JSONObject().put("url", "$url/art/${it.id}/app-icon").put("key", "app-icon-${it.id}"))
                    .put("hasBeenPlayed", it.id in state.playedGames))
        } ?: JSONObject.NULL)
    }
    route("currentGameBillboard") { request ->
        val params = request.variables.getJSONObject("imageParamsForAnimatedGameBillboard")
        val game = state.currentGameId?.let { state.games[it] }
        JSONObject()
            .put("ngpCurrentPlatformGame", game?.let {
                JSONObject().put("game", JSONObject()
                    .put("gameId", it.id)
                    .put("unifiedEntityId", "Game:${it.id}")
                    .put("heroImageAsset", artwork(url, it.id, params)))
            } ?: JSONObject.NULL)
            .put("gatewayRequestDetails", JSONObject().put("__typename", "GatewayRequestDetails")
                .put("requestId", UUID.randomUUID().toString()))
    }
    return state
}

/** The artwork of [gameId] that the image params ask for: its key names the type and the size. */
private fun artwork(serverUrl: String, gameId: Int, params: JSONObject): JSONObject {
    val type = params.getString("artworkType")
    val dimension = params.optJSONObject("dimension")
    val size = listOf("width", "height").filter { dimension?.has(it) == true }.joinToString("x") { "${dimension!!.getInt(it)}" }
    val key = "$type-$gameId" + if (size.isEmpty()) "" else "-$size"
    return JSONObject().put("url", "$serverUrl/art/$key").put("key", key)
}
