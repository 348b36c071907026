/*
 * Links one screen to the shared SocialWebViewContainer: it takes over the container's listener,
 * buffers each event in a channel and exposes them as a flow. It detaches on clear only if still
 * registered.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.social.ui.webview.Screen as SocialView
import com.netflix.games.social.ui.webview.SocialWebViewContainer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Opens a social panel in the shared web view and hands its events on to the screen, in order, including
 * those that come before the screen collects them.
 */
class SocialWebViewModel(private val container: SocialWebViewContainer) : ViewModel() {
    /**
     * UNLIMITED capacity lets trySend succeed while the channel is open, so early events wait for
     * the collector.
     */
    private val channel = Channel<SocialWebViewEvent>(Channel.UNLIMITED)

    /**
     * receiveAsFlow delivers each event to one collector only.
     */
    val events: Flow<SocialWebViewEvent> = channel.receiveAsFlow()

    private val listener: (SocialWebViewEvent) -> Unit = { channel.trySend(it) }

    init {
        // Replaces any earlier listener, so the newest model gets the events.
        container.eventListener = listener
    }

    fun load(view: SocialView, playerId: String?) {
        channel.trySend(SocialWebViewEvent.Loading)
        container.open(view, playerId)
    }

    override fun onCleared() {
        // Identity check leaves a newer model's listener in place.
        if (container.eventListener === listener) {
            container.eventListener = {}
        }
        channel.close()
    }
}

class SocialWebViewModelFactory(private val container: SocialWebViewContainer) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SocialWebViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SocialWebViewModel(container) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
