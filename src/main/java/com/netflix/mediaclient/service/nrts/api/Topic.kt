package com.netflix.mediaclient.service.nrts.api

import com.netflix.mediaclient.service.nrts.impl.subscription.TopicSubscription

/** A topic that the client subscribes to: its name and parameters. */
data class Topic(val name: String, val parameters: TopicParameters) : TopicSubscription {
    override fun name(): String = name

    override fun parameters(): TopicParameters = parameters
}
