/*
 * Sends one privacy-setting mutation for a setting id and event, then turns the GraphQL reply into
 * a NetflixResult. The reply's type name picks the success or error branch, and Apollo failures
 * become numeric error codes.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation as SettingEventMutation
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import com.netflix.nfgsdk.internal.graphql.data.type.SimpleOperation as SettingEventError
import com.netflix.nfgsdk.internal.graphql.data.type.SettingInput as SettingEventInput
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteAction as SettingEventSuccess

/**
 * Each instance holds one setting id and event, so every call to execute sends the same mutation.
 */
class SettingEventRequest(
    private val client: GraphQLClient,
    private val settingId: String,
    private val event: Event
) {
    suspend fun execute(): NetflixResult<SocialOperationResult> {
        return try {
            val response = client.mutate(
                SettingEventMutation(
                    SettingEventInput(settingId, event)
                )
            )

            // Reading dataAssertNoErrors may throw when the reply has errors, and an
            // ApolloException raised here lands in the catch below.
            val outcome = response.dataAssertNoErrors.ngpPlayerPrivacyUpdatePrivacySetting

            // The response type name tells a success from an error.
            when (outcome.typename) {
                SettingEventSuccess.type().name -> {
                    val responseId = outcome.success?.setting

                    // Success is confirmed only when the server echoes the requested id. Asking
                    // for "a" and getting "a" succeeds, while getting "b" or null gives -1.
                    when {
                        responseId != null && responseId == settingId -> {
                            SocialResults.success(responseId)
                        }
                        responseId != null -> {
                            SocialResults.error(-1, "Success but setting id response from server is different than expected")
                        }
                        else -> {
                            SocialResults.error(-1, "Success but setting id response from server is null")
                        }
                    }
                }
                SettingEventError.type.name -> {
                    // The server's description may be null, and the error then carries no message.
                    SocialResults.error(-6301, outcome.error?.description)
                }
                else -> {
                    SocialResults.error(-6301, "unknown error response from server")
                }
            }
        } catch (e: ApolloException) {
            // Network failures map to -7, and any other Apollo failure maps to -1.
            NetflixResult.withError(if (e is ApolloNetworkException) -7 else -1, e.localizedMessage)
        }
    }
}
