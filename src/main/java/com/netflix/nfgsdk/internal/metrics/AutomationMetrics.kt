package com.netflix.nfgsdk.internal.metrics

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * The metrics that automation tests read back: each report stores its payload in the preferences under
 * the metric's key, the latest report of a metric replacing the one before.
 */
internal object AutomationMetrics {
    enum class Type(val metric: String) {
        ON_NETFLIX_UI_VISIBLE("onNetflixUiVisible"),
        ON_NETFLIX_UI_HIDDEN("onNetflixUiHidden"),
        ON_USER_STATE_CHANGE("onUserStateChange"),
        ON_PLAYER_TRANSFER("onPlayerTransfer"),
        GAME_PLAY_EVENT_START("gamePlayEventStart"),
        GAME_PLAY_EVENT_STOP("gamePlayEventStop"),
        GAME_PLAY_EVENT_HEARTBEAT("gamePlayEventHeartbeat"),
    }

    /** A report without a payload stores an empty one, so that the event still shows. */
    fun report(context: Context, metric: String, payload: String?) {
        PreferenceUtils.putStringPref(context, metric, payload ?: "")
    }
}
