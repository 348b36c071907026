/*
 * Sets the player's handle through a GraphQL mutation and maps the reply into a Result. On success
 * the Result holds the updated player identity, and on rejection it holds an alert. The mutation
 * is built once from the handle, and execute sends it through the user agent's client. The union's
 * __typename then chooses among success, moderation, unavailable and validation outcomes. Apollo
 * exceptions become failure Results, with a status taken from the exception type and from any
 * UNAVAILABLE errorType in the response's GraphQL errors.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.SetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.type.getPlayerCentricLeaderboardEntries as SetHandleModerationError
import com.netflix.nfgsdk.internal.graphql.data.type.UPISetHandleSuccess as SetHandleSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.StatRecord as SetHandleUnavailableError
import com.netflix.nfgsdk.internal.graphql.data.type.StatsApi as SetHandleValidationError
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus

/**
 * An identity setting request.
 *
 * @param userAgent The UserAgent to make the call against
 * @param handle The handle to be set as a string
 */
class SetHandleRequest(
    private val userAgent: UserAgent,
    @JvmField var handle: String,
) {
    /**
     * Captures handle's value at construction. Assigning handle later does not change what execute
     * sends unless this field is replaced as well.
     */
    @JvmField
    var mutation =
        SetHandleMutation(handle)

    /**
     * Result type for [execute].
     */
    data class Result(
        val status: PlayerIdentityStatus,
        /**
         * The player identity from the successful response. Only non-null if [status] is [PlayerIdentityStatus.Ok].
         */
        val playerIdentity: SetHandleMutation.PlayerIdentity?,
        /**
         * The alert fields from the failure response. Only non-null if [status] is [PlayerIdentityStatus.ModerationError]
         * or [PlayerIdentityStatus.UnavailableError] or [PlayerIdentityStatus.ValidationError].
         */
        val alert: AlertFields?
    ) {
        override fun toString(): String =
            "Result(CompositeMetrics=$status, getMetric=$playerIdentity, putMetric=$alert)"
    }

    /**
     * Makes the GraphQL request to set the handle.
     */
    suspend fun execute(): Result {
        // Kept outside the try so the catch can inspect response.errors after dataAssertNoErrors
        // throws. It remains null if mutate itself threw.
        var response: ApolloResponse<SetHandleMutation.Data>? = null
        try {
            response = userAgent.graphQlClient.mutate(mutation)
            // dataAssertNoErrors throws on any GraphQL error or missing data, so only clean
            // replies reach the typename match.
            val data = response.dataAssertNoErrors.setHandle
            val typename = data?.__typename

            // Each known typename maps to one status. Only the success branch fills
            // playerIdentity, and each of the three rejection branches reads its alert from its
            // own fragment, which can still be null.
            return when (typename) {
                SetHandleSuccess.type.name -> Result(
                    status = PlayerIdentityStatus.Ok,
                    playerIdentity = data?.onSetHandleSuccess?.playerIdentity,
                    alert = null
                )

                SetHandleModerationError.type().name -> Result(
                    status = PlayerIdentityStatus.ModerationError,
                    playerIdentity = null,
                    alert = data?.onModerationError?.alert?.alertFields
                )

                SetHandleUnavailableError.objectType.name -> Result(
                    status = PlayerIdentityStatus.UnavailableError,
                    playerIdentity = null,
                    alert = data?.onUnavailableError?.alert?.alertFields
                )

                SetHandleValidationError.objectType.name -> Result(
                    status = PlayerIdentityStatus.ValidationError,
                    playerIdentity = null,
                    alert = data?.onValidationError?.alert?.alertFields
                )

                else -> {
                    // A null or unrecognised typename is logged and reported as Unknown, with
                    // neither payload set.
                    Log.e(
                        "nf_SetHandleRequest", "Unknown typename: ${data?.__typename}"
                    )
                    return Result(
                        status = PlayerIdentityStatus.Unknown,
                        playerIdentity = null,
                        alert = null
                    )
                }
            }
        } catch (e: ApolloException) {
            Log.e(
                "nf_SetHandleRequest", "ApolloException ${e.localizedMessage}"
            )
            // Starts as ServerInternalError and changes only on a network exception or, failing
            // that, on a GraphQL error whose extensions carry errorType UNAVAILABLE. firstOrNull
            // scans the whole list, so two errors where only the second is UNAVAILABLE still give
            // ServerUnavailableError.
            var status = PlayerIdentityStatus.ServerInternalError
            if (e is ApolloNetworkException) {
                status = PlayerIdentityStatus.NetworkError
            } else if (!response?.errors.isNullOrEmpty()) {
                // a GraphQL error of type "UNAVAILABLE" means the server could not serve the request
                response?.errors?.firstOrNull { it.extensions?.get("errorType") == "UNAVAILABLE" }?.let {
                    status = PlayerIdentityStatus.ServerUnavailableError
                }
            }
            // Failure Results never carry a player identity or an alert.
            return Result(status, null, null)
        }
    }

    companion object
}
