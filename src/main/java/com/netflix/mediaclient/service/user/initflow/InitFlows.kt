package com.netflix.mediaclient.service.user.initflow

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentRegistry

private const val TAG = "nf_userAgent_init"

/** No player was signed in: the agent is up with nobody signed in. */
class LoggedOutInit(registry: AgentRegistry) : InitFlow {
    override fun start(listener: UserInitListener) {
        Log.d(TAG, "logged out start")
        listener.onInitialized(CommonStatus.OK)
    }
}

/** MSL holds the last player's credentials: the store has restored and activated the profile, the agent is up. */
class KnownMslInit(registry: AgentRegistry) : InitFlow {
    override fun start(listener: UserInitListener) {
        Log.d(TAG, "last profile known to MSL")
        listener.onInitialized(CommonStatus.OK)
    }
}

/**
 * MSL holds no credentials for the last player's profile: the store left it not activated, so the player has
 * to sign in again; the agent is up.
 */
class UnknownMslInit(registry: AgentRegistry, private val profileId: String?) : InitFlow {
    override fun start(listener: UserInitListener) {
        Log.w(TAG, "last profile %s is not known to MSL, the player signs in again", profileId)
        listener.onInitialized(CommonStatus.OK)
    }
}
