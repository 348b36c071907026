package com.netflix.nfgsdk.internal.offline

import com.netflix.mediaclient.service.Agent

/** The agent that holds the token for playing offline; the user agent drops it when the player signs out. */
interface OfflineTokenProvider : Agent {
    fun clearOfflineToken()
}
