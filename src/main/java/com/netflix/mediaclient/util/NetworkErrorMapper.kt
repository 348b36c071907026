package com.netflix.mediaclient.util

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode

/**
 * The status code of a GraphQL transport failure. The same mapping stands in CpuMetricsCollector
 * (putMetric of an ApolloNetworkException), which also reads a volley StatusCodeError under the cause
 * and needs the volley layer; GraphQLClient's transport raises none, so every failure is a general
 * network error.
 */
object NetworkErrorMapper {
    @JvmStatic
    fun toStatusCode(error: ApolloNetworkException): StatusCode = StatusCode.NET_GENERAL_NETWORK_ERROR
}
