package com.netflix.games.social.ui.components.common

import com.netflix.mediaclient.ui.common.compose.UiEvent

data class ShowError(
    val show: Boolean,
    val errorCode: Int? = null,
    val event: UiEvent? = null
) {
    /**
     * Log labels differ from the property names: diff is show, CompositeMetrics is errorCode, and
     * putMetric is event.
     */
    override fun toString(): String =
        "ShowError(diff=$show, CompositeMetrics=$errorCode, putMetric=$event)"

    /** The social list's names: whether the dialog shows, the event sent when it closes, and the code it shows. */
    val visible get() = show
    val errorId get() = event
    val messageRes get() = errorCode
}
