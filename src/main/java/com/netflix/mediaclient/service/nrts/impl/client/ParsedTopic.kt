package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.impl.subscription.TopicSubscription

/** A topic to be sent in a subscribe message, with the last update the client has of it. */
class ParsedTopic(private val topic: TopicSubscription, private val updatedAt: Long?) {
    fun topic(): TopicSubscription = topic

    fun updatedAt(): Long? = updatedAt
}
