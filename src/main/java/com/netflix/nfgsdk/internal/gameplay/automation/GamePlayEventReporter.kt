/*
 * Sends gameplay start, heartbeat and stop events to the automation metrics as JSON strings, but
 * only once loadLogFlag has turned logging on. Call loadLogFlag before sending; until then every
 * send method does nothing. The flag turns on only in debug builds, when the preference is exactly
 * "true", and this class never turns it off again. Each send method converts the event to JSON,
 * logs it under TAG and reports it with its own metric type.
 */
package com.netflix.nfgsdk.internal.gameplay.automation

import android.content.Context

import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DebugUtils as BuildUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.metrics.AutomationMetrics as WorksheetMetricsManager

internal class GamePlayEventReporter(@JvmField var context: Context) {

    /**
     * Shared gate checked by all three send methods; starts false.
     */
    private var logEnabled: Boolean = false

    fun loadLogFlag() {
        if (BuildUtils.isDebugBuild()) {
            // A missing preference or any other value, such as "TRUE", leaves the flag as it was.
            PreferenceUtils.getStringPref(context, "log_game_play_events", null)?.let { newExperience ->
                if (newExperience == "true") logEnabled = true
            }
        }
    }

    fun sendStop(event: GameplayStop) {
        if (logEnabled) {
            val j = event.toJSONObject()
            Log.d(TAG, "putting  %s", j)
            WorksheetMetricsManager.report(
                context,
                WorksheetMetricsManager.Type.GAME_PLAY_EVENT_STOP.metric,
                j.toString()
            )
        }
    }

    fun sendHeartbeat(event: GameHeartbeat) {
        if (logEnabled) {
            val j = event.toJSONObject()
            Log.d(TAG, "putting %s", j)
            WorksheetMetricsManager.report(
                context,
                WorksheetMetricsManager.Type.GAME_PLAY_EVENT_HEARTBEAT.metric,
                j.toString()
            )
        }
    }

    fun sendStart(event: GameplayStart) {
        if (logEnabled) {
            val j = event.toJSONObject()
            Log.d(TAG, "putting  start %s", j)
            WorksheetMetricsManager.report(
                context,
                WorksheetMetricsManager.Type.GAME_PLAY_EVENT_START.metric,
                j.toString()
            )
        }
    }

    companion object {
        private const val TAG = "nf_game_play_state_automation"
    }

}
