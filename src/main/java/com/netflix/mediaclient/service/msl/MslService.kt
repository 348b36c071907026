package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.Agent

/**
 * What the user agent asks of the MSL agent (MslAgent, which implements it): whether MSL holds credentials for a
 * profile, and to drop the user's MSL state on logout.
 */
interface MslService : Agent {
    fun isProfileKnown(profileId: String?): Boolean

    fun onLogout()
}
