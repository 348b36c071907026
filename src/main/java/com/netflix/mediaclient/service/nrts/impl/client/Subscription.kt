/*
 * Tracks one topic subscription; its id and sequence stay null until assigned.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.api.Topic

data class Subscription(
    val topic: Topic,
    var id: String? = null,
    var sequence: Long? = null
)
