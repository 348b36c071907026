/*
 * Base for user workflows: it holds the user agent, MSL client and logger, and reads utilities,
 * metrics, an identifier and the context from the agent once at construction.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.msl.MslClient

/**
 * A base class for implementing user-related workflows
 */
abstract class UserWorkflow(
    protected val userAgent: UserAgentImpl,
    protected val profileStore: MslClient,
    protected val clLogger: ClLogger
) {
    protected val utilities: Utilities = userAgent.getUtilities()
    protected val systemMetrics: SystemMetrics = userAgent.getSystemMetrics()
    /**
     * Properties initialize in declaration order, so utilities is already set here.
     */
    protected val identifier: String = utilities.getIdentifier()
    protected val context: Context = userAgent.context
}
