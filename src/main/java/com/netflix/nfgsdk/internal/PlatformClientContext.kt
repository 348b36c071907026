package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.games.player.access.EventHandlers
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.api.SdkUiApi

/**
 * The host's application, as the platform's agents see it, with what the game's features share: the SDK's
 * screens (set by the part that makes them) and the game's player-access event handlers.
 */
class PlatformClientContext(private val context: Context) {
    private val eventHandlers = EventHandlers()
    private lateinit var uiController: SdkUiApi

    fun getContext(): Context = context

    fun getUiController(): SdkUiApi = uiController

    fun setUiController(controller: SdkUiApi) {
        uiController = controller
    }

    /** The SDK's screens, or null while no part has set them. */
    fun sdkUiApi(): SdkUiApi? = if (::uiController.isInitialized) uiController else null

    fun getEventHandlers(): EventHandlers = eventHandlers

    /** The session the SDK's web pages are told of (help, guidelines): the gameplay session, when one runs. */
    val sessionContext: String? get() = NetflixPlatformProvider.gamePlaySessionId
}
