package com.netflix.mediaclient.service.nrts.impl

import com.netflix.mediaclient.service.nrts.api.TopicParameters

/** Topic parameters given as one value. */
data class PrimitiveTopicParameters(private val value: String) : TopicParameters {
    fun value(): String = value
}
