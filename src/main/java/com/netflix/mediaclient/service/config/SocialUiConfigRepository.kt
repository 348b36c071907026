package com.netflix.mediaclient.service.config

import android.content.Context
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * The social UI's config: where the social web client is served, the config's version and how often the social
 * lists are refreshed. They are SDK settings (the preferences `nfgsdk_settings`, as the GraphQL endpoint is):
 * `socialWebClientUrl`, `socialConfigVersion` and `socialRefreshInterval` (ms).
 */
class SocialUiConfigRepository(private val context: Context) {
    data class WebClient(val url: String)

    data class SocialUiConfig(val configVersion: String?, val webClient: WebClient?, val refreshInterval: Long?)

    /** The config held in the settings, or null when no web client URL is set. */
    fun fetchConfig(): SocialUiConfig? {
        val settings = context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE)
        val url = settings.getString(WEB_CLIENT_URL, null) ?: return null
        return SocialUiConfig(settings.getString(CONFIG_VERSION, null), WebClient(url),
            settings.getLong(REFRESH_INTERVAL, -1).takeIf { it >= 0 })
    }

    companion object {
        const val WEB_CLIENT_URL = "socialWebClientUrl"
        const val CONFIG_VERSION = "socialConfigVersion"
        const val REFRESH_INTERVAL = "socialRefreshInterval"
    }
}
