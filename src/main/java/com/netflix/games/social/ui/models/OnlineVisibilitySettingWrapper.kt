package com.netflix.games.social.ui.models

import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.visual.VisualToken

sealed interface OnlineVisibilitySettingWrapper {
    val token: VisualToken

    /** The colour of the status dot: online while the player shows by name, grey while only they see it. */
    fun colorToken(): com.netflix.hawkins.consumer.tokens.color.ColorToken =
        if (this is ByName) HawkinsTokens.ColorTokens.Online else HawkinsTokens.ColorTokens.StatusDotFill

    companion object {
        /** The setting shown before the player's own is known. */
        val Default: OnlineVisibilitySettingWrapper = Unspecified

        /** A player whom others see by name (the toolbar preview's setting). */
        val Public: OnlineVisibilitySettingWrapper = ByName(null)
    }

    data object Unspecified : OnlineVisibilitySettingWrapper {
        override val token: VisualToken.Unspecified = VisualToken.Unspecified
    }

    /**
     * name may be null, yet the token is still Named rather than Unspecified.
     */
    data class ByName(val name: String?) : OnlineVisibilitySettingWrapper {
        override val token: VisualToken.Named = VisualToken.Named
    }
}
