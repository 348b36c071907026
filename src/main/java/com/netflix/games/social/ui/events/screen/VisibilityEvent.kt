/*
 * Sealed UiEvent family whose single variant, Changed, carries an OnlineVisibilitySetting value.
 */
package com.netflix.games.social.ui.events.screen

import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed interface VisibilityEvent : UiEvent {
    data class Changed(val setting: OnlineVisibilitySetting) : VisibilityEvent
}
