package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The client-logging agent (LoggingService). The user state store opens a client-log session for the profile it
 * activates; after a logout [reinit] ends it, so the events that follow are logged without the signed-out profile,
 * and so does a profile switch.
 */
class LoggingAgent(platformClientContext: PlatformClientContext) : ServiceAgent(platformClientContext, emptyList()), LoggingService {
    override fun getAgentName(): String = "LoggingAgent"

    override fun doInit() = onInitComplete(CommonStatus.OK)

    override fun reinit() {
        Logger.openSession(PROFILE_SESSION)?.let(Logger::endSession)
    }

    /** The profile's session ends here; the activation of the next profile opens its own. */
    override fun notifyProfileSwitch() = reinit()

    private companion object {
        const val PROFILE_SESSION = "ProfileGuid"
    }
}
