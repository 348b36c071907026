/*
 * Turns parsed topics into a subscription request: toPayload maps each ParsedTopic to a
 * serializable Topic and wraps that list, with the operation id, in a Payload. JSONObject-backed
 * parameters are copied key by key into a JsonObject, and primitive parameters become a single
 * JsonPrimitive. countPairs is a standalone helper that compares two list lengths.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.Loggable
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionRequest as PayloadRequest
import com.netflix.mediaclient.service.nrts.impl.JsonTopicParameters
import com.netflix.mediaclient.service.nrts.impl.PrimitiveTopicParameters
import com.netflix.mediaclient.service.nrts.impl.logging.NrtsErrorLogger
import com.netflix.mediaclient.service.nrts.impl.subscription.TopicSubscription
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject

object PayloadMapper : Loggable("nf_nrts_client") {
    private fun List<ParsedTopic>.toTopics(): List<Topic> =
        map {
            val name = it.topic().name()
            // Any other parameters implementation throws IllegalArgumentException, so one
            // unsupported topic makes the whole toPayload call fail.
            val parameters: JsonElement = when (val topicParameters = it.topic().parameters()) {
                is JsonTopicParameters -> topicParameters.jsonObject().toJsonElement()
                is PrimitiveTopicParameters -> JsonPrimitive(topicParameters.value())
                else -> throw IllegalArgumentException("Not supported implementation ${topicParameters::class.java.name}")
            }
            Topic(
                name = name,
                parameters = parameters,
                updatedAt = it.updatedAt(),
            )
        }

    // Size of the smaller of the two lists
    @JvmStatic
    fun countPairs(topics: List<TopicSubscription>, parsedTopicList: List<ParsedTopic>): Int =
        if (topics.size == parsedTopicList.size || topics.size <= parsedTopicList.size) {
            // For example, 3 subscriptions and 5 parsed topics give 3, while 5 subscriptions and 3
            // parsed topics take the else branch and give 3.
            topics.size
        } else {
            parsedTopicList.size
        }

    // Values that are not strings, booleans or numbers are reported and left out
    private fun JSONObject.toJsonElement(): JsonElement =
        keys()
            .asSequence()
            .mapNotNull { key: String? ->
                when (val value = this[key!!]) {
                    is String -> key to JsonPrimitive(value)
                    is Boolean -> key to JsonPrimitive(value)
                    is Number -> key to JsonPrimitive(value)
                    else -> {
                        // Only this key is dropped from the resulting object; the remaining keys
                        // are still copied.
                        NrtsErrorLogger.reportUnexpectedValue(key, value)
                        null
                    }
                }
            }
            .toMap()
            .run(::JsonObject)

    /**
     * Topics in the returned request keep the order of parsedTopicList.
     */
    internal fun toPayload(operationId: String, parsedTopicList: List<ParsedTopic>): PayloadRequest {
        return PayloadRequest(Payload(operationId, parsedTopicList.toTopics()))
    }
}
