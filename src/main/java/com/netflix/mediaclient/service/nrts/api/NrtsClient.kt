package com.netflix.mediaclient.service.nrts.api

import com.netflix.mediaclient.service.nrts.topic.NrtsTopicEvent
import kotlinx.coroutines.flow.Flow

/**
 * The near-real-time client (the "NrtsAgent" of the platform) as its subscribers call it: a topic subscribed for the
 * events that come on it, given up again, and the answers to the subscriptions.
 */
interface NrtsClient {
    /** Subscribes [request] (a topic and its filter); the topic's events, or null when it could not be subscribed. */
    fun subscribe(request: Topic): Flow<NrtsTopicEvent>?

    fun unsubscribe(topic: String)

    fun subscriptionResults(): Flow<SubscriptionResult>

    /** A part that subscribes topics of the client. */
    interface Subscriber
}

/** The server's answer to a subscription of a topic. */
sealed class SubscriptionResult(private val topic: String) {
    fun topic(): String = topic

    class Success(topic: String) : SubscriptionResult(topic)

    class Failure(topic: String) : SubscriptionResult(topic)
}
