/*
 * Maps a PresenceStatus to the UI's PresenceState: ONLINE gives Available, OFFLINE gives Away, and
 * neither gives NA.
 */
package com.netflix.games.social.ui.models

import com.netflix.games.social.PresenceStatus

fun PresenceStatus.toPresenceState(): PresenceState =
    when (this) {
        PresenceStatus.ONLINE -> PresenceState.Available
        PresenceStatus.OFFLINE -> PresenceState.Away
    }
