package com.netflix.games.social.ui.agent

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.ReportPlayerRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.settings.SocialUiSettings
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.games.social.ui.webclient.SocialWebClient
import com.netflix.games.social.ui.webclient.SocialWebClientConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SocialUiConfigRepository
import com.netflix.mediaclient.service.nrts.agent.ConnectionStatus
import com.netflix.mediaclient.service.nrts.agent.NrtsAgent
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Connects the social web UI to the platform: sets up and configures the web client,
 * follows the NRTS connection status and reports players.
 */
internal class SocialUiAgentImpl(
    private val context: Context,
    private val configRepository: SocialUiConfigRepository?,
    private val mainDispatcher: CoroutineContext,
    private val socialDatabaseManager: SocialDatabaseManager
) {
    companion object {
        private const val logTag = "nf_socialUiAgentImpl"
    }

    private lateinit var webClient: SocialWebClient
    private lateinit var reconnectHandler: ReconnectHandler
    private var isWebClientReady = false
    private var isConnected = false

    fun initConfig(scope: CoroutineScope) {
        scope.launch {
            // The repository may be absent or return no config. Every value taken from it is then
            // null, including the refresh interval handed to SocialUiSettings.
            val config = configRepository?.fetchConfig()
            SocialUiSettings.setRefreshInterval(config?.refreshInterval)
            // The fetch runs on the caller's scope. Only building and applying the web client
            // config switches to mainDispatcher.
            launch(mainDispatcher) {
                val webClientConfig = SocialWebClientConfig(
                    config?.configVersion,
                    config?.webClient?.url,
                    context.resources.getInteger(android.R.integer.config_longAnimTime),
                    emptyList(),
                    NetflixPlatformProvider.gamePlaySessionId
                )
                Log.d(logTag, "initConfig: $webClientConfig")
                webClient.initConfig(webClientConfig)
            }
        }
    }

    fun setUpSocialWebView(scope: CoroutineScope) {
        scope.launch {
            Log.d(logTag, "set up social webview")
            // A ready web client is not set up again.
            if (isWebClientReady) {
                Log.d(logTag, "webClient already ready no need to setup again")
                return@launch
            }
            webClient.setUp()
        }
    }

    fun listenToConnectionStatus(scope: CoroutineScope, agent: UserAgent) {
        scope.launch {
            // The cast on the next line needs the registry to hold an NrtsAgent under this name. A
            // null or a different type throws and ends this coroutine.
            val nrtsAgent = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.getAgent("NrtsAgent")
            (nrtsAgent as NrtsAgent).connectionStatus
                .collect { status ->
                    Log.d(logTag, "listenToConnectionStatus: $status")
                    // Collection lasts as long as the scope. Every emission overwrites
                    // isConnected, so it reflects the most recent status.
                    when (status) {
                        is ConnectionStatus.Connected -> {
                            isConnected = true
                            // Only an activated profile needs the reconnect handling
                            if (agent.isCurrentProfileActivated) {
                                // This runs on every Connected emission, including the first one,
                                // not only after a Disconnected.
                                reconnectHandler.onReconnected()
                            }
                        }
                        is ConnectionStatus.Disconnected -> {
                            isConnected = false
                        }
                    }
                }
        }
    }

    /**
     * Builds the report action to run with the user agent: sends the report and then
     * marks the local player entry as reported.
     */
    fun reportPlayer(report: PlayerReport): suspend (UserAgent) -> NetflixResult<SocialOperationResult> =
        { agent ->
            val result = ReportPlayerRequest(agent.getMetrics(), report, null).execute()
            updatePlayerEntry(result, report.playerId, agent) { manager, entry ->
                manager.reportPlayer(entry)
            }
        }

    private suspend fun updatePlayerEntry(
        result: NetflixResult<SocialOperationResult>,
        playerId: String,
        agent: UserAgent,
        update: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit
    ): NetflixResult<SocialOperationResult> {
        // The local entry is changed only after a successful request. A failure, or a success with
        // no stored entry, leaves the database untouched, and the result is returned unchanged
        // either way.
        if (result is NetflixResult.Success) {
            socialDatabaseManager.getPlayerEntry(agent, playerId)?.let { entry ->
                update(socialDatabaseManager, entry)
            }
        }
        return result
    }
}
