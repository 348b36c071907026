package com.netflix.games.player.access

/** Receives the player-access events that the access service sends to the game. */
interface EventHandler {
    fun onPlayerAccessChanged(event: PlayerAccessEvent)

    fun onPlayerTransfer(transfer: PlayerTransferInfo)

    fun onNetflixUiShown()

    fun onNetflixUiHidden()
}
