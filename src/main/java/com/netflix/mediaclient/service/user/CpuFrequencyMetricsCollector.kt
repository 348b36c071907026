package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Whether a profile must create its game handle before it plays. */
object CpuFrequencyMetricsCollector {
    /** True when the profile's handle configuration requires a handle and the profile has none. */
    fun CompositeMetrics(profile: UserProfile): Boolean =
        profile.handleConfiguration?.isHandleRequired == true && profile.fullHandle.isNullOrEmpty()
}
