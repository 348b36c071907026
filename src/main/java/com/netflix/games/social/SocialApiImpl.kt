/*
 * Exposes social queries and actions by forwarding each call to the collector. Fetches and friend
 * removal launch a coroutine on the scope's context (IO by default), pass the collector's result
 * through logResult, then switch to the Main dispatcher to invoke the callback. Player action
 * sheets launch directly on Main and return nothing to the caller. Event handler registration goes
 * straight to the collector on the caller's thread. Friend removal also rewrites two collector
 * error codes before delivering them.
 */
package com.netflix.games.social

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.social.SocialService as CompositeMetricsCollector
import com.netflix.games.d.MetricsLogger
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.profiles.Profile
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SocialApiImpl(
    private val collector: CompositeMetricsCollector,
    override val metrics: ClLogger,
    override val tag: String = "nf_socialApiImpl",
    context: CoroutineContext = Dispatchers.IO
) : MetricsLogger, SocialApi, CoroutineScope {
    /**
     * Every launch here without an explicit dispatcher runs on this context, so a caller can
     * inject another context in place of IO.
     */
    override val coroutineContext = context

    companion object {}

    override fun getBlocks(callback: Callback<List<Profile>>) {
        launch {
            // The callback always fires on Main, after the result has passed through logResult,
            // whether it holds data or an error.
            val result = logResult(collector.fetchBlocks())
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun getFriends(callback: Callback<List<Profile>>) {
        d("listFriendships(callback=$callback)")
        launch {
            val result = logResult(collector.fetchFriends())
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun getPresenceInfo(playerIds: List<String>, callback: Callback<Map<String, PresenceInfoResult>>) {
        d("getPlayersPresence(playerIds=$playerIds, callback=$callback)")
        launch {
            val result = logResult(collector.fetchPresence(playerIds))
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun presentBlockPlayerActionSheet(playerId: String) {
        // Returns at once; the collector call runs later on Main, with no callback or result for
        // the caller.
        launch(Dispatchers.Main) { collector.blockPlayer(playerId) }
    }

    override fun presentReportPlayerActionSheet(playerId: String) {
        launch(Dispatchers.Main) { collector.reportPlayer(playerId) }
    }

    override fun presentSocialActionSheet(playerId: String) {
        launch(Dispatchers.Main) { collector.showSocialActions(playerId) }
    }

    override fun registerEventHandler(handler: SocialEventHandler) {
        collector.addHandler(handler)
    }

    override fun removeFriend(playerId: String, callback: Callback<String>) {
        d("removeFriend(callback=$callback)")
        launch {
            val result = logResult(collector.removeFriend(playerId))
            withContext(Dispatchers.Main) {
                // translate into specific errors
                when {
                    // Only these two codes are remapped. For example, a result with code -6103
                    // reaches the callback as -8003 with that code's error string. Any other
                    // result, including success, is passed through unchanged.
                    result.error?.code == -6109 ->
                        callback.onResult(NetflixResult.withError(-8004, ErrorCodes.getErrorString(-8004)))

                    result.error?.code == -6103 ->
                        callback.onResult(NetflixResult.withError(-8003, ErrorCodes.getErrorString(-8003)))
                    else ->
                        callback.onResult(result)
                }
            }
        }
    }

    /**
     * Like registerEventHandler, this runs synchronously on the caller's thread, with no
     * coroutine.
     */
    override fun unregisterEventHandler(handler: SocialEventHandler) {
        collector.removeHandler(handler)
    }
}
