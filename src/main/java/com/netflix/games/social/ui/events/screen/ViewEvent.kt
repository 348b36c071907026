/*
 * ClEvent type whose Viewed variant pairs a visibility setting with an AppView.
 */
package com.netflix.games.social.ui.events.screen

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.mediaclient.ui.common.compose.ClEvent

/**
 * Not sealed, so implementations may exist elsewhere.
 */
interface ViewEvent : ClEvent {
    data class Viewed(
        val setting: OnlineVisibilitySetting,
        val view: AppView
    ) : ViewEvent
}
