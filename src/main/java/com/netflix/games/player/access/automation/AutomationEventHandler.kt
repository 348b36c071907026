/*
 * Every callback writes a debug log line under one shared tag, then sends one AutomationMetrics
 * report through the held Context. The UI shown and hidden callbacks report with no payload. The
 * player access and transfer callbacks first copy the event's fields into a JSONObject through
 * private helpers and send its text. The handler keeps no state between calls, so the callbacks
 * may arrive in any order.
 */
package com.netflix.games.player.access.automation

import android.content.Context

import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.metrics.AutomationMetrics

import org.json.JSONException
import org.json.JSONObject

/**
 * Event handler used for automation tests.
 *
 * Each player state change event is logged and reported as an automation metric, with the
 * event details serialized as JSON where the event carries any.
 */
internal class AutomationEventHandler(private val context: Context) : EventHandler {
    /**
     * Puts the previous and current states under fixed keys; a JSONException drops the partial
     * object and the helper returns null.
     */
    private fun userStateJson(event: PlayerAccessEvent): JSONObject? = try {
        JSONObject().also {
            it.put("current", event.current)
            it.put("previous", event.previous)
        }
    } catch (jsonEx: JSONException) {
        null
    }

    /**
     * Same pattern for a transfer: both player ids and the transferFromGuest flag, or null on a
     * JSONException.
     */
    private fun transferJson(info: PlayerTransferInfo): JSONObject? = try {
        JSONObject().also {
            it.put("guestPlayerId", info.guestPlayerId)
            it.put("memberPlayerId", info.memberPlayerId)
            it.put("transferFromGuest", info.transferFromGuest)
        }
    } catch (jsonEx: JSONException) {
        null
    }

    override fun onNetflixUiShown() {
        Log.d(tag, "automation test handler received onNetflixUiVisible")
        AutomationMetrics.report(context, AutomationMetrics.Type.ON_NETFLIX_UI_VISIBLE.metric, null)
    }

    override fun onNetflixUiHidden() {
        Log.d(tag, "automation test handler received onNetflixUiHidden")
        AutomationMetrics.report(context, AutomationMetrics.Type.ON_NETFLIX_UI_HIDDEN.metric, null)
    }

    override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        Log.d(tag, "automation test handler received onPlayerAccessChanged")
        // Kotlin's nullable toString turns a null helper result into the text "null", so the
        // report is still sent.
        AutomationMetrics.report(
            context,
            AutomationMetrics.Type.ON_USER_STATE_CHANGE.metric,
            userStateJson(event).toString()
        )
    }

    override fun onPlayerTransfer(info: PlayerTransferInfo) {
        Log.d(tag, "automation test handler received onPlayerTransfer")
        AutomationMetrics.report(
            context,
            AutomationMetrics.Type.ON_PLAYER_TRANSFER.metric,
            transferJson(info).toString()
        )
    }

    companion object {
        private const val tag = "nf_AutomationEventHandler"
    }
}
