package com.netflix.nfgsdk.internal

import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * Where the access service reports to the game (through the game's event handlers that the context holds):
 * a guest's transfer, and that no Netflix UI was needed for an access request that allowed one.
 */
class AccessMetrics(private val gameAppContext: PlatformClientContext, private val platform: NetflixPlatform) {
    fun getMetric(transfer: PlayerTransferInfo) = gameAppContext.getEventHandlers().onPlayerTransfer(transfer)

    fun set() = gameAppContext.getEventHandlers().onNetflixUiHidden()
}
