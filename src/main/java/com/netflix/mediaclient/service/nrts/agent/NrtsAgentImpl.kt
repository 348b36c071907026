/*
 * Subscriptions are kept in two maps keyed by topic name: topics holds the requests handed to the
 * manager, and events holds the flow that each topic's events are pushed into. The manager writes
 * through send, which hands text to the websocket agent and returns false when that agent cannot
 * be found. Socket state changes set connectionStatus, and each OPEN resends the manager's
 * combined request. reset only marks the connection as down, and the subscriptions are kept for
 * the next open.
 */
package com.netflix.mediaclient.service.nrts.agent

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.nrts.api.SubscriptionResult
import com.netflix.mediaclient.service.nrts.api.Topic
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionManager
import com.netflix.mediaclient.service.nrts.impl.model.SubscriptionItem
import com.netflix.mediaclient.service.nrts.topic.NrtsTopicEvent
import com.netflix.mediaclient.service.websocket.ConnectionListener
import com.netflix.mediaclient.service.websocket.ConnectionService
import com.netflix.mediaclient.service.websocket.WebSocketAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import org.json.JSONObject

/**
 * The near-real-time service ("NrtsAgent"): its topic subscriptions go out over the websocket ([WebSocketAgent])
 * through a [SubscriptionManager]. The server's answers give the subscriptions their ids ([subscriptionResults]), and
 * each event goes to the subscribers of its topic. When the socket opens again, every subscription is sent again.
 */
class NrtsAgentImpl(platformContext: PlatformClientContext) :
    ServiceAgent(platformContext, listOf(WebSocketAgent.NAME)), NrtsAgent, ConnectionListener {
    /**
     * The agent is looked up on each use rather than stored, so a null lookup simply makes send
     * return false.
     */
    private val socket get() = serviceRegistry.findAgent(WebSocketAgent::class.java)
    /**
     * Both of the manager's outgoing callbacks go through the same send.
     */
    private val manager = SubscriptionManager(::send, ::send)
    private val topics = ConcurrentHashMap<String, Topic>()
    private val events = ConcurrentHashMap<String, MutableSharedFlow<NrtsTopicEvent>>()
    /**
     * With no collector, emitted results are lost; with slow collectors, up to 64 can wait, after
     * which tryEmit returns false and the result is dropped.
     */
    private val results = MutableSharedFlow<SubscriptionResult>(extraBufferCapacity = 64)
    private val status = MutableStateFlow<ConnectionStatus>(ConnectionStatus.Disconnected)
    override val connectionStatus: Flow<ConnectionStatus> = status

    override fun getAgentName(): String = NAME

    override fun doInit() {
        socket?.addListener(this)
        onInitComplete(CommonStatus.OK)
    }

    private fun send(message: String): Boolean = socket?.onMessage(message) ?: false

    override fun subscribe(request: Topic): Flow<NrtsTopicEvent>? {
        // putIfAbsent passes a topic name to the manager only once, so a second subscribe with the
        // same name, even with other parameters, just returns the existing flow.
        if (topics.putIfAbsent(request.name, request) == null) manager.subscribe(request)
        // All subscribers of a name share one flow, and unsubscribe does not remove it.
        return events.getOrPut(request.name) { MutableSharedFlow(extraBufferCapacity = 64) }
    }

    override fun unsubscribe(topic: String) {
        // remove returns null for an unknown name, so unsubscribing twice reaches the manager only
        // once.
        topics.remove(topic)?.let(manager::unsubscribe)
    }

    override fun subscriptionResults(): Flow<SubscriptionResult> = results

    override fun onStateChanged(stateMachine: ConnectionService.ConnectionStateMachine) {
        val open = stateMachine.getState() == ConnectionService.State.OPEN
        status.value = if (open) ConnectionStatus.Connected else ConnectionStatus.Disconnected
        // A null request means the manager has nothing to resend.
        if (open) manager.buildSubscriptionRequest()?.let(::send)
    }

    override fun isClosed(): Boolean = false

    /**
     * Takes the NRTS messages of its own subscriptions: a subscription's answer, or an event of a subscribed topic.
     * Any other message is left to the socket's other listeners (false).
     */
    override fun onMessage(jsonMessage: String): Boolean {
        // Text that is not JSON is declined, so other socket listeners can take it.
        val json = try { JSONObject(jsonMessage) } catch (e: JSONException) { return false }
        if (json.optString("category") != "nrts") return false
        return when (json.optString("type")) {
            "subscribeResponse" -> {
                val array = json.optJSONArray("items") ?: return false
                // An empty id becomes null, so an item such as {"id":"","success":true} matches no
                // subscription and yields no result.
                val items = (0 until array.length()).map { array.getJSONObject(it) }
                    .map { SubscriptionItem(it.optString("id").ifEmpty { null }, it.optBoolean("success")) }
                manager.onSubscribed(json.optString("operationId"), items.toMutableList())
                // Only items whose id maps to a known subscription emit a result, and the message
                // is claimed only if at least one item does.
                val mine = items.mapNotNull { item -> item.id?.let(manager::findSubscription)?.let { item to it.topic.name } }
                mine.forEach { (item, name) ->
                    results.tryEmit(if (item.success) SubscriptionResult.Success(name) else SubscriptionResult.Failure(name))
                }
                mine.isNotEmpty()
            }
            "event" -> {
                val name = manager.findSubscription(json.optString("subscriptionId"))?.topic?.name ?: return false
                // A message with a known subscription is claimed even when it has no payload
                // object, in which case nothing is emitted.
                json.optJSONObject("payload")?.let { events[name]?.tryEmit(NrtsTopicEvent.WithPayload(NrtsTopicEvent.Payload(it))) }
                true
            }
            else -> false
        }
    }

    override fun reset() {
        status.value = ConnectionStatus.Disconnected
    }

    companion object {
        const val NAME = "NrtsAgent"
    }
}
