/*
 * Drives SubscriptionManager with a send function that records each outgoing message, so the tests
 * read back the JSON of every subscribe request. Each subscribe sends one request with its own
 * operationId, counted O-1, O-2 and on per manager, and onSubscribed matches a response to the
 * pending request with that id. buildSubscriptionRequest bundles every current topic into a new
 * request that takes the next id, after which responses to the earlier requests find nothing.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.mediaclient.service.nrts.api.Topic
import com.netflix.mediaclient.service.nrts.api.TopicParameters
import com.netflix.mediaclient.service.nrts.impl.JsonTopicParameters
import com.netflix.mediaclient.service.nrts.impl.PrimitiveTopicParameters
import com.netflix.mediaclient.service.nrts.impl.model.SubscriptionItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** NRTS topic subscriptions: the subscribe messages, the ids that the responses give, resubscribing and unsubscribing. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerTest {
    private val sent = mutableListOf<JSONObject>()
    /**
     * The first function records each message it is given and returns true; the second returns
     * true.
     */
    private val manager = SubscriptionManager({ sent.add(JSONObject(it)); true }, { true })
    private val presence = Topic("presence", JsonTopicParameters(JSONObject().put("player", "p1").put("online", true)))
    private val invites = Topic("invites", PrimitiveTopicParameters("p1"))

    @Test
    fun eachTopicIsSentInItsOwnRequestAndTheResponseGivesItsSubscriptionTheId() {
        manager.subscribe(presence)
        manager.subscribe(invites)
        // Equal to invites, so no third request goes out and sent stays at two.
        manager.subscribe(Topic("invites", PrimitiveTopicParameters("p1")))

        assertEquals(2, sent.size)
        assertEquals("nrts", sent[0].getString("category"))
        assertEquals("subscribe", sent[0].getString("type"))
        val payload = sent[0].getJSONObject("payload")
        assertEquals("O-1", payload.getString("operationId"))
        val topic = payload.getJSONArray("topics").getJSONObject(0)
        assertEquals("presence", topic.getString("name"))
        assertEquals(true, topic.getJSONObject("parameters").getBoolean("online"))
        // Primitive parameters go as a bare string; the JSON parameters above went as an object.
        assertEquals("p1", sent[1].getJSONObject("payload").getJSONArray("topics").getJSONObject(0).getString("parameters"))

        // The answer to the second request is read against that request's one subscription, not all of them.
        manager.onSubscribed("O-2", mutableListOf(SubscriptionItem("sub-invites", true), SubscriptionItem("sub-presence", true)))
        assertSame(invites, manager.findSubscription("sub-invites")!!.topic)
        assertNull(manager.findSubscription("sub-presence"))
    }

    @Test
    fun aResubscribeCarriesAllTopicsAndAnEqualTopicUnsubscribes() {
        // With no topics there is nothing to resubscribe, so the builder gives null.
        assertNull(manager.buildSubscriptionRequest())
        manager.subscribe(presence)
        manager.subscribe(invites)

        // O-1 and O-2 went to the two subscribes, so the resubscribe takes O-3.
        val all = JSONObject(manager.buildSubscriptionRequest()!!).getJSONObject("payload")
        assertEquals("O-3", all.getString("operationId"))
        assertEquals(2, all.getJSONArray("topics").length())
        // The requests sent before the resubscribe are no longer pending.
        manager.onSubscribed("O-1", mutableListOf(SubscriptionItem("stale", true)))
        assertNull(manager.findSubscription("stale"))
        // Items map to the request's topics in order: a to presence, b to invites.
        manager.onSubscribed("O-3", mutableListOf(SubscriptionItem("a", true), SubscriptionItem("b", true)))
        assertSame(presence, manager.findSubscription("a")!!.topic)

        // A new Topic equal to invites finds and drops its subscription b, leaving presence's.
        manager.unsubscribe(Topic("invites", PrimitiveTopicParameters("p1")))
        assertNull(manager.findSubscription("b"))
        assertSame(presence, manager.findSubscription("a")!!.topic)
    }

    @Test
    fun aNestedParameterIsDroppedAndReportedAndAnUnknownParameterKindFails() {
        // Counts the logged events first so that only the events of this subscribe are checked.
        val before = Logger.loggedEvents.size
        manager.subscribe(Topic("game", JsonTopicParameters(JSONObject().put("id", 7).put("tags", JSONObject()))))

        val parameters = sent[0].getJSONObject("payload").getJSONArray("topics").getJSONObject(0).getJSONObject("parameters")
        assertEquals(7, parameters.getInt("id"))
        // The nested object under tags is left out, id stays, and one RESPONSE_PARSE_ERROR is
        // logged for it.
        assertEquals(false, parameters.has("tags"))
        val errors = Logger.loggedEvents.drop(before).filterIsInstance<ErrorOccurred>()
        assertEquals(listOf("RESPONSE_PARSE_ERROR"), errors.map { it.errorDetails.name })

        // A TopicParameters of neither the JSON nor the primitive kind makes subscribe throw
        // IllegalArgumentException.
        val unknown = object : TopicParameters {}
        assertEquals(
            IllegalArgumentException::class.java,
            runCatching { manager.subscribe(Topic("other", unknown)) }.exceptionOrNull()?.javaClass
        )
    }
}
