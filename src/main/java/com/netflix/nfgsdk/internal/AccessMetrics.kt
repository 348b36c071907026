package com.netflix.nfgsdk.internal

import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.ui.UiVisibilityManager

/**
 * Where the access service reports to the game (through the game's event handlers that the context holds):
 * a guest's transfer, that no Netflix UI was needed for an access request that allowed one, and the SDK's screens
 * shown and hidden (as a [UiVisibilityManager] listener).
 */
class AccessMetrics(private val gameAppContext: PlatformClientContext, private val platform: NetflixPlatform) :
    UiVisibilityManager.UiVisibilityListener {
    fun getMetric(transfer: PlayerTransferInfo) = gameAppContext.getEventHandlers().onPlayerTransfer(transfer)

    fun set() = gameAppContext.getEventHandlers().onNetflixUiHidden()

    override fun onNetflixUiVisibilityChange(uiVisible: Boolean) =
        if (uiVisible) gameAppContext.getEventHandlers().onNetflixUiShown() else gameAppContext.getEventHandlers().onNetflixUiHidden()
}
