package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.PlatformClientContext

/** An agent that serves the SDK's screens over other agents: it is ready as soon as its dependencies are. */
abstract class BaseManager(context: PlatformClientContext, dependencies: List<String>) : ServiceAgent(context, dependencies) {
    abstract val name: String

    override fun getAgentName(): String = name

    override fun doInit() = reportStatus(CommonStatus.OK)

    fun reportStatus(status: Status) = onInitComplete(status)
}
