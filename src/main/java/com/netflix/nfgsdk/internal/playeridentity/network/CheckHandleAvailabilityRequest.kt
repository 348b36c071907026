/*
 * Asks the GraphQL backend whether a player handle is free, and turns the reply into a
 * PlayerIdentityStatus with an optional alert. The query is built once from the handle. execute
 * sends it through the user agent's client and picks a status from the __typename of the returned
 * union member. Apollo exceptions are caught and sorted by exception type and by any GraphQL error
 * extensions, so they come back as a Result instead of being thrown.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.CheckHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandleAvailable as CheckHandleAvailabilitySuccess
import com.netflix.nfgsdk.internal.graphql.data.type.StatRecord as CheckHandleAvailabilityUnavailable
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus

/**
 * Check whether a handle is available.
 *
 * @param userAgent The UserAgent to make the call against
 * @param handle The handle as a string
 */
class CheckHandleAvailabilityRequest(
    private val userAgent: UserAgent,
    private val handle: String,
) {
    @JvmField
    var query =
        CheckHandleAvailabilityQuery(handle)

    /**
     * Result type for [execute].
     */
    data class Result(
        val status: PlayerIdentityStatus,
        /**
         * The alert fields from the failure response. Only non-null if [status] is [PlayerIdentityStatus.UnavailableError].
         */
        val alert: AlertFields?,
    ) {
        override fun toString(): String = "Result(getMetric=$status, set=$alert)"
    }

    /**
     * Makes the GraphQL request to check a handle's availability.
     */
    suspend fun execute(): Result {
        // Declared outside the try so the catch can still read response.errors after
        // dataAssertNoErrors throws on a reply that carried errors. It stays null when query
        // itself threw, as on a network failure.
        var response: ApolloResponse<CheckHandleAvailabilityQuery.Data>? = null
        try {
            response = userAgent.graphQlClient.query(query)
            // dataAssertNoErrors throws an ApolloException when the response has GraphQL errors or
            // no data, so the when below only sees error-free replies.
            val data = response.dataAssertNoErrors.checkHandleAvailability
            val typename = data?.__typename

            // The server's __typename string is compared with the generated type names. A null
            // field gives a null typename, which falls to the else branch.
            return when (typename) {
                CheckHandleAvailabilitySuccess.type.name -> Result(
                    status = PlayerIdentityStatus.Ok,
                    alert = null
                )

                // The alert comes from the onUnavailable fragment and is null if the server sent
                // none.
                CheckHandleAvailabilityUnavailable.objectType.name -> Result(
                    status = PlayerIdentityStatus.UnavailableError,
                    alert = data?.onUnavailable?.alert?.alertFields
                )

                else -> {
                    Log.e(
                        "nf_CheckHandleAvailabilityRequest", "Unknown typename: ${data?.__typename}"
                    )
                    return Result(
                        status = PlayerIdentityStatus.Unknown,
                        alert = null
                    )
                }
            }
        } catch (e: ApolloException) {
            Log.e(
                "nf_CheckHandleAvailabilityRequest", "ApolloException " + e.localizedMessage
            )
            // Network exceptions are checked first, then GraphQL errors. Anything else, including
            // a non-network exception with no response, stays ServerInternalError. For example,
            // errors [{extensions: {errorType: "UNAVAILABLE"}}] give ServerUnavailableError, while
            // errorType "BAD_REQUEST" leaves ServerInternalError.
            var status = PlayerIdentityStatus.ServerInternalError
            if (e is ApolloNetworkException) {
                status = PlayerIdentityStatus.NetworkError
            } else if (!response?.errors.isNullOrEmpty()) {
                // a GraphQL error of type "UNAVAILABLE" means the server could not serve the request
                response?.errors?.firstOrNull { it.extensions?.get("errorType") == "UNAVAILABLE" }?.let {
                    status = PlayerIdentityStatus.ServerUnavailableError
                }
            }
            return Result(status, null)
        }
    }

    companion object
}
