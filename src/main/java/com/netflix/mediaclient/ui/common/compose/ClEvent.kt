package com.netflix.mediaclient.ui.common.compose

/** An event of a screen that goes to the client log. */
interface ClEvent

/** Takes the [ClEvent]s of a screen. */
fun interface ClEventHandler {
    fun onClEvent(event: ClEvent)
}
