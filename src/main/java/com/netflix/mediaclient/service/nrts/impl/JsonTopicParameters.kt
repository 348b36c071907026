package com.netflix.mediaclient.service.nrts.impl

import com.netflix.mediaclient.service.nrts.api.TopicParameters
import org.json.JSONObject

/** Topic parameters given as a JSON object; two are equal when their JSON is. */
class JsonTopicParameters(private val jsonObject: JSONObject) : TopicParameters {
    fun jsonObject(): JSONObject = jsonObject

    override fun equals(other: Any?) = other is JsonTopicParameters && other.jsonObject.toString() == jsonObject.toString()

    override fun hashCode() = jsonObject.toString().hashCode()
}
