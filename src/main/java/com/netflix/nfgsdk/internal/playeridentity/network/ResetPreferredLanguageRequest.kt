/*
 * Resets the current profile's preferred language through a GraphQL mutation and wraps the outcome
 * in a NetflixResult. A missing profile returns early, before any request. Otherwise the reply's
 * __typename selects the success payload, the server's error description, or a generic parse
 * error. Apollo exceptions are caught and mapped to error code -7 for network failures and -1 for
 * all others.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguage as ResetPreferredLanguageMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer_ResetPreferredLanguageError as ResetPreferredLanguageError
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationReceived as ResetPreferredLanguageSuccess

internal class ResetPreferredLanguageRequest(private val userAgent: UserAgent) {

    @JvmField
    var mutation = ResetPreferredLanguageMutation()

    /**
     * Mutation to reset the preferred language of the current profile.
     */
    suspend fun execute(): NetflixResult<String> {
        // no current profile
        if (userAgent.getCurrentProfile() == null) {
            // Checked before the try, so this path neither logs nor reaches the GraphQL client.
            return NetflixResult.withError(-3)
        }

        return try {
            val response = userAgent.graphQlClient.mutate(mutation)
            // Throws an ApolloException on GraphQL errors or missing data, which sends control to
            // the catch with code -1.
            val data = response.dataAssertNoErrors.resetPreferredLanguage

            when (data?.__typename) {
                ResetPreferredLanguageSuccess.type.name -> {
                    // The game's preferred language from the success payload becomes the result's
                    // data.
                    val resultData = data?.asResetPreferredLanguageSuccess!!.preferredLanguageForGame
                    NetflixResult.withData(resultData)
                }

                // Server-side rejections keep code -1 but carry the server's own description as
                // the message.
                ResetPreferredLanguageError.type().name -> {
                    NetflixResult.withError(
                        -1, data?.asResetPreferredLanguageError?.description
                    )
                }

                else -> {
                    Log.e(
                        "nf_SetPreferredLanguageRequest", "Unknown type ${data?.__typename} returned"
                    )
                    NetflixResult.withError(
                        -1, "Couldn't parse response from server"
                    )
                }
            }
        } catch (e: ApolloException) {
            // ApolloNetworkException is a subclass of ApolloException, so it is matched here
            // before the general case.
            val statusCode = when (e) {
                is ApolloNetworkException -> -7
                else -> -1
            }
            Log.e(
                "nf_SetPreferredLanguageRequest", e, "Failed to reset language preference"
            )
            NetflixResult.withError(statusCode, e.localizedMessage)
        }
    }

    companion object
}
