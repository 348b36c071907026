/*
 * Sealed UiEvent family; its one variant, Text, wraps a string.
 */
package com.netflix.games.social.ui.events.screen

import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed interface MetricsEvent : UiEvent {
    data class Text(val value: String) : MetricsEvent
}
