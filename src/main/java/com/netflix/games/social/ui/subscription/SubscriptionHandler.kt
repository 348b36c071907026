package com.netflix.games.social.ui.subscription

import com.netflix.mediaclient.service.nrts.topic.NrtsTopicEvent
import com.netflix.mediaclient.service.user.UserAgent

/** Subscribes the social topics of the current player and collects their events. */
interface SubscriptionHandler {
    fun subscribe(source: String)

    fun collectEvents()

    fun unsubscribe()
}

/** Where the social topics' events go (the NRTS event handler, which writes them into the social database). */
fun interface TopicEventRepository {
    fun handleEvent(topic: String, event: NrtsTopicEvent)
}

/**
 * The latest event of each subscribed topic. An event equal to the topic's latest (the same payload sent again, as
 * after a resubscription) is taken here and goes no further; any other becomes the topic's latest.
 */
class TopicSnapshot {
    private val latest = mutableMapOf<String, String>()

    @Synchronized
    fun prepare(topics: List<String>) {
        latest.keys.retainAll(topics.toSet())
    }

    @Synchronized
    fun accept(topic: String, event: NrtsTopicEvent): Boolean {
        val json = (event as? NrtsTopicEvent.WithPayload)?.payload()?.json()?.toString() ?: return false
        return (latest.put(topic, json) == json)
    }
}

/** The current player's id as the subscription handler reads it. */
internal val UserAgent.currentPlayerId: String? get() = getCurrentPlayerId()
