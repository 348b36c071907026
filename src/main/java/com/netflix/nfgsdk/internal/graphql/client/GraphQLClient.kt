package com.netflix.nfgsdk.internal.graphql.client

import android.content.Context
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query

/**
 * The SDK's GraphQL client. It sends the generated operations with Apollo's runtime over HTTP to the
 * games GraphQL server at [serverUrl]. The operations are persisted queries (their documents were not
 * kept), so only the operation's id, name and variables are sent. Transport failures throw
 * `ApolloNetworkException`, HTTP failures `ApolloHttpException`; GraphQL errors come back in the
 * response's `errors`.
 */
class GraphQLClient(val serverUrl: String) {
    private val apolloClient = ApolloClient.Builder()
        .serverUrl(serverUrl)
        .sendDocument(false)
        .sendApqExtensions(true)
        .build()

    suspend fun <D : Query.Data> query(query: Query<D>, requestId: String? = null): ApolloResponse<D> =
        send(apolloClient.query(query), requestId)

    suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>, requestId: String? = null): ApolloResponse<D> =
        send(apolloClient.mutation(mutation), requestId)

    /** Sends a query or a mutation. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <D : Operation.Data> execute(operation: Operation<D>, requestId: String? = null): ApolloResponse<D> =
        when (operation) {
            is Query<*> -> query(operation as Query<Query.Data>, requestId)
            is Mutation<*> -> mutate(operation as Mutation<Mutation.Data>, requestId)
            else -> throw IllegalArgumentException("Only queries and mutations are sent: ${operation.name()}")
        } as ApolloResponse<D>

    /** A [requestId] goes with the call in the [REQUEST_ID_HEADER] header and stays with its response. */
    private suspend fun <D : Operation.Data> send(call: ApolloCall<D>, requestId: String?): ApolloResponse<D> {
        requestId?.let { call.addHttpHeader(REQUEST_ID_HEADER, it) }
        val context = Endpoint(serverUrl) + (requestId?.let { RequestId(it) } ?: ExecutionContext.Empty)
        return call.execute().newBuilder().addExecutionContext(context).build()
    }

    /** The server a response came from, kept in its execution context. */
    class Endpoint(val url: String) : ExecutionContext.Element {
        override val key: ExecutionContext.Key<*> = Key

        companion object Key : ExecutionContext.Key<Endpoint>
    }

    /** The request id a caller gave, kept in its response's execution context. */
    class RequestId(val id: String) : ExecutionContext.Element {
        override val key: ExecutionContext.Key<*> = Key

        companion object Key : ExecutionContext.Key<RequestId>
    }

    companion object {
        /** The SDK setting (in the shared preferences [SETTINGS]) that holds the games GraphQL server's address. */
        const val ENDPOINT_SETTING = "graphQlEndpoint"
        const val SETTINGS = "nfgsdk_settings"
        const val REQUEST_ID_HEADER = "X-Request-Id"

        /** A client for the server named by the SDK setting, or null while the setting is not made. */
        @JvmStatic
        fun fromSettings(context: Context): GraphQLClient? =
            context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(ENDPOINT_SETTING, null)
                ?.let { GraphQLClient(it) }
    }
}
