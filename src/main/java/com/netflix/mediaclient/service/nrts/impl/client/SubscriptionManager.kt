package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.api.Topic
import com.netflix.mediaclient.service.nrts.impl.model.SubscriptionItem
import java.util.concurrent.atomic.AtomicInteger

internal class SubscriptionManager(
    private val onSubscribe: (message: String) -> Boolean,
    private val onUnsubscribe: (message: String) -> Boolean) {
    // Current subscriptions, kept in the order they were made so server responses can be matched by index.
    private val subscriptions: MutableList<Subscription> = mutableListOf()
    // Requests sent and not yet answered, by request id.
    private val pendingRequests: MutableMap<String, PendingRequest> = mutableMapOf()
    /**
     * Request ids run O-1, O-2, …; the counter is never reset, even when pending requests are
     * cleared.
     */
    private val nextId = AtomicInteger(1)

    /**
     * The pending request is removed on any response to its id, so a repeated response changes
     * nothing.
     */
    @Synchronized
    fun onSubscribed(id: String, items: MutableList<SubscriptionItem>) {
        // A response that matches no pending request is ignored.
        val pendingRequest = pendingRequests.remove(id)
        if (pendingRequest != null) {
            if (pendingRequest.id == id) {
                val pendingSubscriptions = pendingRequest.subscriptions
                val length = SubscriptionMatcher.countSubscriptions(items, pendingSubscriptions)
                // Items are applied by position: item i gives its id to the i-th subscription of
                // that request.
                for (i in 0 until length) {
                    Log.d(logTag, "Add subscription, success: ${items[i].success}, id ${items[i].id}, at $i ")
                    pendingSubscriptions[i].id = items[i].id
                }
            } else return
        }
    }


    @Synchronized
    fun subscribe(topic: Topic) {
        // Ensure we have not subscribed to the topic before
        val subscription = subscriptions.firstOrNull { it.topic == topic }

        if (subscription != null) {
            Log.e(logTag, "We are already subscribed to topic $topic. This should NOT happen!")
            return
        }
        // we are here first time, create a subscription, and build request for it
        // Now lets build OBJECT for request that we will send, and maintain it in this map, this will be considered pending until definite response comes.
        val newSubscription = Subscription(topic)
        subscriptions.add(newSubscription)
        // Each new topic is sent in its own request carrying only that subscription.
        val pendingRequest = PendingRequest("O-${nextId.getAndIncrement()}", listOf(newSubscription))

        pendingRequests[pendingRequest.id] = pendingRequest

        onSubscribe(pendingRequest.message)
    }


    // Builds a request with all subscribed items.
    @Synchronized
    fun buildSubscriptionRequest(): String? {
        // Drop any pending request; the new one carries all subscriptions.
        pendingRequests.clear()

        if (subscriptions.isEmpty()) {
            return null
        }

        Log.d("nf_nrts", "getSubscriptionRequestForAllSubscribedTopics:${subscriptions.size} , ${subscriptions.toList().joinToString()}")

        // Snapshot of the current subscriptions for the request
        val pendingRequest = PendingRequest("O-${nextId.getAndIncrement()}", subscriptions.toList())
        pendingRequests[pendingRequest.id] = pendingRequest

        return pendingRequest.message
    }

    @Synchronized
    fun unsubscribe(topic: Topic) {
        val filtered = mutableListOf<Subscription>().apply {
            subscriptions.forEach {
                // Matches topics with ==, as subscribe does.
                if (it.topic == topic) {
                    add(it)
                }
            }

            // This return leaves unsubscribe itself, so nothing is logged or removed when the
            // topic has no subscriptions.
            if (isEmpty()) return
        }
        Log.d(logTag, "unsubscribe:: removing ${filtered.size} subscriptions of ${topic.name}.")
        // Pending requests are not touched, so a late response can still set ids on these removed
        // subscriptions.
        subscriptions.removeAll(filtered)
    }

    /**
     * Synchronized; subscriptions whose id is still null never match.
     */
    @Synchronized
    fun findSubscription(id: String) = subscriptions.firstOrNull { it.id == id }

    private companion object : LogTag("nf_nrts_client_ClientSubscriptionManager")
}
