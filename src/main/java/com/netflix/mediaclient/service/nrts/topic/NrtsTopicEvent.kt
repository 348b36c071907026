package com.netflix.mediaclient.service.nrts.topic

import org.json.JSONObject

/** An event of a subscribed NRTS topic, as the topic's handlers read it. */
sealed class NrtsTopicEvent {
    /** An event that carries a JSON [payload]. */
    class WithPayload(private val payload: Payload) : NrtsTopicEvent() {
        fun payload(): Payload = payload

        override fun toString(): String = "WithPayload(${payload.json()})"
    }

    /** The JSON body of an event. */
    class Payload(private val json: JSONObject) {
        fun json(): JSONObject = json
    }
}
