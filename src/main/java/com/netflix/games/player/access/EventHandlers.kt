package com.netflix.games.player.access

import java.util.concurrent.CopyOnWriteArrayList

/** The game's player-access event handlers; each event goes to every one of them. */
class EventHandlers : EventHandler {
    private val handlers = CopyOnWriteArrayList<EventHandler>()

    fun addEventHandler(handler: EventHandler) {
        handlers.addIfAbsent(handler)
    }

    fun removeEventHandler(handler: EventHandler) {
        handlers.remove(handler)
    }

    /** Replaces the handlers with this one. */
    fun setEventHandler(handler: EventHandler) {
        handlers.clear()
        handlers.add(handler)
    }

    override fun onPlayerAccessChanged(event: PlayerAccessEvent) = handlers.forEach { it.onPlayerAccessChanged(event) }

    override fun onPlayerTransfer(transfer: PlayerTransferInfo) = handlers.forEach { it.onPlayerTransfer(transfer) }

    override fun onNetflixUiShown() = handlers.forEach { it.onNetflixUiShown() }

    override fun onNetflixUiHidden() = handlers.forEach { it.onNetflixUiHidden() }
}
