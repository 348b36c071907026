package com.netflix.mediaclient.service.nrts.impl.subscription

import com.netflix.mediaclient.service.nrts.api.TopicParameters

/** A topic as a subscribe message carries it: its name and parameters. */
interface TopicSubscription {
    fun name(): String

    fun parameters(): TopicParameters
}
