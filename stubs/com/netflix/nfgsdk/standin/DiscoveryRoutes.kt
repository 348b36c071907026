package com.netflix.nfgsdk.standin

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the games/discovery operations: the SDK config that the
 * server hands out (its home experience, feature entitlements and player gate, at no location until one is set) and the SDK versions it
 * no longer serves.
 */
class DiscoveryState {
    @Volatile var homeExperience: String = "DISCOVERY_HOME"
    @Volatile var remoteDebugLoggerEnabled: Boolean = false
    /** The social UI the game gets: NATIVE, WEBVIEW or NONE. */
    @Volatile var socialExperience: String = "NATIVE"
    val entitlements: MutableMap<String, Boolean> = ConcurrentHashMap(mapOf("SOCIAL" to true, "OAUTH_LOGIN" to true))
    val gateLocations: MutableList<String> = mutableListOf()
    @Volatile var minimumAge: Int? = 13

    /** The QoE sampling percentages of the config, by their field names. */
    val qoeSampling: MutableMap<String, Int> = ConcurrentHashMap(mapOf("navigationLevelTrackingSamplePercentage" to 100,
        "cpuTrackingSamplePercentage" to 0, "batteryTrackingSamplePercentage" to 0, "memoryTrackingSamplePercentage" to 0,
        "fpsPerfTrackingSamplePercentage" to 0, "networkPerfTrackingSamplePercentage" to 0))

    /** SDK versions whose config turns the SSO and device-id token off. */
    val unsupportedSdkVersions: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/**
 * Adds to [GamesGraphQlServer] the routes of the discovery operations. NgpSdkConfig answers from the
 * request's params (the SDK version) and the config in [state].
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
            .put("appQoeConfig", JSONObject(state.qoeSampling as Map<*, *>))
            .put("ngpHomeExperience", state.homeExperience)
            .put("ngpPostLoginNavigation", "NONE")
            .put("isRemoteDebugLoggerEnabled", state.remoteDebugLoggerEnabled)
            .put("isPlayerAttributionEnabled", false)
            .put("isLegacyGamerProfileIdSupported", true)
            .put("isLegacyGamerAccessTokenSupported", true)
            .put("ngpFeatureEntitlements", JSONObject().put("entitlements", entitlements))
            .put("ngpSocialExperience", state.socialExperience)
            .put("ngpPlayerGateConfig", JSONObject()
                .put("gateLocations", JSONArray(state.gateLocations))
                .put("maximumGateFailures", 3)
                .put("playerAgeGate", ageGate)))
    }
    return state
}
