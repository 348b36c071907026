package com.netflix.mediaclient.service.nrts.impl.client

import kotlinx.serialization.encodeToString

/** A subscribe request that was sent and is not answered yet: its id, its subscriptions, and the message sent. */
internal class PendingRequest(val id: String, val subscriptions: List<Subscription>) {
    val message: String =
        NrtsJson.json().encodeToString(PayloadMapper.toPayload(id, subscriptions.map { ParsedTopic(it.topic, it.sequence) }))
}
