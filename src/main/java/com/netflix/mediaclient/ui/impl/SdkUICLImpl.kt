/*
 * Turns each Netflix access button action into one Logger event. The show and hide API requests
 * become NetflixAccessButtonRequest events tagged with the current game play session id. The
 * button being presented or tapped becomes a Presented or Selected event against the game access
 * button app view. The object holds no state.
 */
package com.netflix.mediaclient.ui.impl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.mobile.NetflixAccessButtonRequest
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Logging of SDK UI events
 */
object SdkUICLImpl : SdkUICL {
    override fun logHideNetflixAccessButtonApi() {
        Logger.logEvent(
            NetflixAccessButtonRequest(
                CommandValue.HideCommand,
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    override fun logNetflixAccessButtonPresented() {
        Logger.logEvent(
            Presented(
                AppView.gameNetflixAccessButton,
                false,
                null
            )
        )
    }

    /**
     * A tap is recorded with ViewAccountMenuCommand, so each selection is logged as a request to
     * open the account menu.
     */
    override fun logNetflixAccessButtonSelected() {
        Logger.logEvent(
            Selected(
                AppView.gameNetflixAccessButton,
                null,
                CommandValue.ViewAccountMenuCommand,
                null
            )
        )
    }

    override fun logShowNetflixAccessButtonApi() {
        Logger.logEvent(
            NetflixAccessButtonRequest(
                CommandValue.ShowCommand,
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }
}
