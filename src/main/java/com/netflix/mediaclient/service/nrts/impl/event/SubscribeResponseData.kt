/*
 * Serializable response payload that holds a category, a type, an operation id and a list of Topic
 * values.
 */
package com.netflix.mediaclient.service.nrts.impl.event

import com.netflix.mediaclient.service.nrts.impl.client.Topic
import kotlinx.serialization.Serializable

@Serializable
data class SubscribeResponseData(
    @JvmField var category: String,
    @JvmField var type: String,
    val operationId: String,
    val topics: List<Topic>
) {
}
