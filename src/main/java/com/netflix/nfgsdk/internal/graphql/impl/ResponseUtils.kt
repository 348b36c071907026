package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/** The response helpers of the GraphQL layer: request id, status, errors and endpoint of a reply. */

/** The checked data of a reply, in the call form some requests use (it throws on GraphQL errors or no data). */
fun <D : Operation.Data> ApolloResponse<D>.dataAssertNoErrors(): D = dataAssertNoErrors

/** The id of the request that [response] answers: the one its caller gave, else the client's request uuid. */
fun extractRequestId(response: ApolloResponse<*>): String =
    response.executionContext[GraphQLClient.RequestId]?.id ?: response.requestUuid.toString()

/** Null when the reply carries no GraphQL error, else the failure's status code value. */
fun ApolloResponse<*>.statusCode(): Int? =
    if (errors.isNullOrEmpty()) null else StatusCode.INTERNAL_ERROR.getValue()

/** The server address the reply came from. */
fun ApolloResponse<*>.endpoint(): String? = executionContext[GraphQLClient.Endpoint]?.url

/** A reply without data: the server answered only with errors, or with nothing usable. */
fun isMalformed(response: ApolloResponse<*>): Boolean = response.data == null

/** The server's trace id for the first GraphQL error of the reply, if it gave one. */
fun errorTraceId(response: ApolloResponse<*>): String? =
    response.errors?.firstNotNullOfOrNull { it.extensions?.get("traceId")?.toString() }

/** The messages of the reply's GraphQL errors, or null when it has none. */
fun errorMessage(response: ApolloResponse<*>): String? =
    response.errors?.takeIf { it.isNotEmpty() }?.joinToString("; ") { it.message }
