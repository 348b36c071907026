package com.netflix.mediaclient.util

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode

/**
 * The status code of a GraphQL transport failure: the mapping of CpuMetricsCollector (putMetric of an
 * ApolloNetworkException), which also reads a volley StatusCodeError under the cause.
 */
object NetworkErrorMapper {
    @JvmStatic
    fun toStatusCode(error: ApolloNetworkException): StatusCode = CpuMetricsCollector.putMetric(error)
}
