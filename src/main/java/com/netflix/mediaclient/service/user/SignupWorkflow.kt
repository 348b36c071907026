package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.msl.MslService

/** Base of the sign-up steps that UserAgentImpl runs: the agent they work for, and the tag of their log lines. */
abstract class SignupWorkflow(
    private val userAgent: UserAgentImpl,
    protected val msl: MslService,
    protected val logger: ClLogger,
) {
    fun getUserAgent(): UserAgentImpl = userAgent

    fun getDebugTag(): String = "${userAgent.logPrefix()} ${javaClass.simpleName}"
}
