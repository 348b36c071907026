package com.netflix.mediaclient.service.logging

import com.netflix.mediaclient.service.Agent

/**
 * The client-logging agent, as the user agent asks it: start the logging session over after a logout, and end the
 * current profile's session when a profile switch starts.
 */
interface LoggingService : Agent, ProfileRepository {
    fun reinit()

    fun onProfileSwitch() = notifyProfileSwitch()
}
