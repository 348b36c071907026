/*
 * Runs the privacy-setting query held in query for the current player and returns its settings
 * list unchanged, null entries included. A missing player or settings value gives -1, Apollo
 * failures give -7 for network errors or -1 otherwise, and the first server error then overrides
 * both code and message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery as KnownUsersQuery

class SnapshotFetcher (
    private val graphQLClient: GraphQLClient
) {
    var query = KnownUsersQuery()
    suspend fun fetch(): NetflixResult<List<KnownUsersQuery.Setting?>> {
        var errorString: String? = null
        var code = -1
        var response: ApolloResponse<KnownUsersQuery.Data>? = null

        try {
            response = graphQLClient.query(query)
            val me = response.dataAssertNoErrors.ngpCurrentPlayer
            val knownUsers = me?.privacySettings?.settings ?: return NetflixResult.withError(-1,  "Empty response from server")
            return NetflixResult.withData(knownUsers)
        } catch (e: ApolloException) {
            code = when (e) {
                is ApolloNetworkException -> -7
                else -> -1
            }
            errorString = e.localizedMessage
        }
        // A server-side GraphQL error overrides the code and message of the exception
        response?.let {resp ->
            val errors = resp.errors
            // Example: a first error with reason INPUT_EXCEEDED_SIZE_LIMIT yields -2001 with its
            // message; any other reason yields -7.
            errors?.takeIf { es -> es.isNotEmpty() }?.let { es ->
                val e = es[0]
                code = if (e.extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
                errorString = e.message
            }
        }
        // Reached only through the catch, since every successful path returns inside try.
        return NetflixResult.withError(code, errorString)
    }
}
