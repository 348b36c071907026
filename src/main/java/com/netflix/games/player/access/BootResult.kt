package com.netflix.games.player.access

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason

/** What the start shows after the SSO sign-in (UserAgent.startSsoFlow). */
enum class BootAction {
    SHOW_LOGIN_SCREEN,
    SHOW_PROFILE_GATE,
    SHOW_ERROR,
}

/**
 * The SSO sign-in's outcome: the screen to show, the status (OK unless an error is to be shown), why, and the
 * profile gate's reason when no other is known.
 */
data class BootResult(
    val action: BootAction,
    val status: Status,
    val reason: String? = null,
    val fallbackProfileGateReason: ProfileGateReason? = null,
)
