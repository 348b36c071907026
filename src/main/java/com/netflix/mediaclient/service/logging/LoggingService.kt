package com.netflix.mediaclient.service.logging

import com.netflix.mediaclient.service.Agent

/** The client-logging agent, as the user agent asks it: start the logging session over after a logout. */
interface LoggingService : Agent {
    fun reinit()
}
