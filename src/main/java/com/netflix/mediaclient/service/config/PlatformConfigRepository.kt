package com.netflix.mediaclient.service.config

/** The platform's configuration, fetched again on a trigger. */
interface PlatformConfigRepository {
    suspend fun refresh(trigger: ConfigTrigger)
}
