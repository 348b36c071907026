/*
 * Serializable request body that pairs an operation id with its topics.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import kotlinx.serialization.Serializable

@Serializable
data class Payload(
    val operationId: String,
    val topics: List<Topic>,
)
