package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.service.Agent

/**
 * The SDK's configuration agent ("ConfigAgent"), as device auth reads it. No agent of the build
 * implements it yet: without one, the callers take their defaults.
 */
interface ConfigAgent : Agent {
    fun skipSharedDeviceId(): Boolean

    fun isSsoDisabled(): Boolean
}
