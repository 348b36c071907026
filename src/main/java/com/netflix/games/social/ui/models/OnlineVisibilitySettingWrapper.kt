package com.netflix.games.social.ui.models

import com.netflix.hawkins.consumer.tokens.visual.VisualToken

sealed interface OnlineVisibilitySettingWrapper {
    val token: VisualToken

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
