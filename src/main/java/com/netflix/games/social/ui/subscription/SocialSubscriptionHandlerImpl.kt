/*
 * Keeps the current player subscribed to every social NRTS topic and routes incoming events.
 * subscribe runs under a mutex, registers one filtered subscription per topic and stores each
 * returned event flow. It then starts collectEvents, which runs one collector per flow, and a
 * single logger of subscription results. A profile change makes subscribe tear the old
 * subscriptions down through unsubscribe before subscribing again.
 */
package com.netflix.games.social.ui.subscription

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.nrts.api.NrtsClient
import com.netflix.mediaclient.service.nrts.api.Topic as SubscriptionRequest
import com.netflix.mediaclient.service.nrts.api.SubscriptionResult
import com.netflix.mediaclient.service.nrts.topic.NrtsTopicEvent as TopicEvent
import com.netflix.mediaclient.service.nrts.impl.JsonTopicParameters as JsonSubscriptionFilter
import com.netflix.mediaclient.service.user.UserAgent
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Runs on the IO dispatcher with a SupervisorJob, so one failing collector coroutine does not
 * cancel the others or the scope.
 */
class SocialSubscriptionHandlerImpl(
    private val userAgent: UserAgent,
    private val topicEventRepository: TopicEventRepository,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() + CoroutineName("SocialSubscriptionHandlerImpl")
) : SubscriptionHandler, NrtsClient.Subscriber, CoroutineScope {

    /**
     * One name per NrtsTopic entry, in declaration order, so all seven topics are subscribed and
     * unsubscribed together.
     */
    private val topics: List<String> = NrtsTopic.entries.map { it.topicName() }
    private var subscribedPlayerId: String? = null
    private var eventsJob: Job? = null
    private var collectJob: Job? = null
    private var isSubscribed = false
    /**
     * Guards access to subscriptions so collectEvents copies a consistent map while subscribe or
     * unsubscribe change it.
     */
    private val lock = Any()
    private val subscribeMutex = Mutex()

    /**
     * Maps a topic name to the flow the client returned; a null flow stays in the map but is never
     * collected.
     */
    private val subscriptions = ConcurrentHashMap<String, Flow<TopicEvent>?>()
    private val snapshot = TopicSnapshot()

    override fun subscribe(source: String) {
        launch {
            subscribeMutex.withLock {
            val currentPlayerId = userAgent.currentPlayerId // could be diff profile
            // Also true on the first call, when subscribedPlayerId is still null, but isSubscribed
            // is then false, so neither branch below runs.
            val wasDiffProfile = subscribedPlayerId != currentPlayerId

            if (isSubscribed && wasDiffProfile) {
                Log.d(TAG, "Profile switch detected, resubscribing. Old: $subscribedPlayerId, New: $currentPlayerId")
                // unsubscribe does not reset isSubscribed, hence the next line.
                unsubscribe()
                isSubscribed = false
            } else if (isSubscribed && !wasDiffProfile) {
                Log.d(TAG, "Already subscribed to Topics with same profile, skip source: $source")
                return@launch
            }

            Log.d(TAG, "Subscribe to Topics source: $source")

            // Both jobs are cleared because collectEvents and collectSubscriptionResults skip
            // their work whenever their job already exists.
            eventsJob?.cancel()
            eventsJob = null
            collectJob?.cancel()
            collectJob = null
            val nrtsClient = (NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.getAgent("NrtsAgent") as NrtsClient)
            // Without a player id no topic is subscribed, yet the handler is still marked
            // subscribed and collection starts over the current map.
            if (currentPlayerId != null) {
                subscribedPlayerId = currentPlayerId
                topics.forEach { topic ->
                    synchronized(lock) {
                        nrtsClient.subscribe(createSubscription(topic, currentPlayerId)).also { result ->
                            subscriptions[topic] = result
                        }
                    }
                }
                // Runs after every topic is stored and before collectEvents starts reading any
                // flow.
                snapshot.prepare(topics)
            }
            isSubscribed = true
            collectEvents()
            collectSubscriptionResults(nrtsClient)
            }
        }
    }

    override fun collectEvents() {
        Log.d(TAG, "collectEvents alreadyOn: ${eventsJob != null}")
        if (eventsJob != null) return // already collecting

        eventsJob = launch {
            // The copy fixes this run's set of collectors; later map changes do not add or remove
            // any.
            val subscriptionEntries = synchronized(lock) {
                subscriptions.toMap()
            }

            // awaitAll keeps eventsJob active until every flow completes, and cancelling eventsJob
            // cancels all of these collectors.
            subscriptionEntries.map { (topic, channel) ->
                async {
                    channel?.collect { topicEvent ->
                        Log.d(TAG, "Received event $topicEvent for topic $topic")
                        // If snapshot doesn't accept it, forward to TopicEventRepository
                        if (!snapshot.accept(topic, topicEvent)) {
                            topicEventRepository.handleEvent(topic, topicEvent)
                        }
                    }
                }
            }.awaitAll()
        }
    }

    override fun unsubscribe() {
        Log.d(TAG, "Unsubscribing from topics, currentPlayerId: $subscribedPlayerId")
        // Only event collection stops here; collectJob keeps running until subscribe cancels it.
        eventsJob?.cancel()
        eventsJob = null
        val nrtsClient = (NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.getAgent("NrtsAgent") as NrtsClient)

        topics.forEach { topic ->
            synchronized(lock) {
                // Topics that were never subscribed or were already removed are skipped, so a
                // second call sends no unsubscribe.
                if (subscriptions.containsKey(topic)) {
                    nrtsClient.unsubscribe(topic)
                    subscriptions.remove(topic)
                }
            }
        }
        subscribedPlayerId = null
    }

    private fun collectSubscriptionResults(nrtsClient: NrtsClient) {
        // Starts only when no collectJob exists; results are only logged.
        if (collectJob == null) collectJob = launch {
            nrtsClient.subscriptionResults().collect { result ->
                when (result) {
                    is SubscriptionResult.Success -> {
                        Log.d(TAG, "Subscription successful! topic: ${result.topic()}")
                    }

                    is SubscriptionResult.Failure -> {
                        Log.d(TAG, "Subscription failed topic: ${result.topic()}")
                    }
                }
            }
        }
    }

    /**
     * The filter parameters are a JSON object with one key, ucid, set to the player id passed in.
     */
    private fun createSubscription(topic: String, ucid: String): SubscriptionRequest {
        val filterParams = JSONObject().apply {
            put("ucid", ucid)
        }
        return SubscriptionRequest(topic, JsonSubscriptionFilter(filterParams))
    }

    companion object {
        private const val TAG = "nf_socialSubscriptionHandler"
    }
}
