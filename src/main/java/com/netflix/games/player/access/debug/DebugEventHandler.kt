/*
 * Writes each of the four EventHandler callbacks to the debug log, tagging each line with the
 * package name of the context's app; it keeps no state and passes nothing on to other handlers.
 */
package com.netflix.games.player.access.debug

import android.content.Context
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.Log

/** In debug builds, writes each player-access event to the log. */
internal class DebugEventHandler(private val context: Context) : EventHandler {
    override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        // The event's text comes from PlayerAccessEvent.toString, which prints the current and
        // previous info, each null without a player.
        Log.d(TAG, "onPlayerAccessChanged in ${context.packageName}: $event")
    }

    override fun onPlayerTransfer(transfer: PlayerTransferInfo) {
        Log.d(TAG, "onPlayerTransfer in ${context.packageName}: $transfer")
    }

    override fun onNetflixUiShown() {
        Log.d(TAG, "onNetflixUiShown in ${context.packageName}")
    }

    override fun onNetflixUiHidden() {
        Log.d(TAG, "onNetflixUiHidden in ${context.packageName}")
    }

    private companion object {
        const val TAG = "nf_DebugEventHandler"
    }
}
