/*
 * Runs the authorization-code mutation through the GraphQL client and turns the outcome into a
 * NetflixResult, recording each failure in the shared AccessStatus. Response-level failures are
 * reported with code -1, while thrown exceptions go to failure, which picks the code.
 */
package com.netflix.nfgsdk.internal.auth

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.AccessStatus
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.VendPlayerAuthorizationCodeMutation as AuthCodeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ExternalControllerDisconnected as AuthCodeSuccess

internal class AuthCodeFetcher(
	private val client: GraphQLClient,
	private val status: AccessStatus
) {
	/**
	 * Public and mutable, so a caller can swap in another mutation before calling fetchAuthCode.
	 */
	@JvmField
	var mutation = AuthCodeMutation()

	private fun failure(e: Exception): NetflixResult<String> {
		// An ApolloNetworkException maps to -7, and any other exception maps to -1; the stack
		// trace goes to the status while only the message goes to the result.
		var errorCode = -1

		if (e is ApolloNetworkException) {
			errorCode = -7
		}
		e.message

		status.set(errorCode, e.stackTraceToString())
		return NetflixResult.withError(errorCode, e.message)
	}

	suspend fun fetchAuthCode(): NetflixResult<String> {
		try {
			val data = client.mutate(mutation).dataAssertNoErrors.ngpVendPlayerAuthorizationCode
			// Only the success type carries an authorization code
			if (data.__typename == AuthCodeSuccess.type().name) {
				data.onNGPVendPlayerAuthorizationCodeSuccess?.code?.let {
					return NetflixResult.withData(it)
				}

				// A matching typename that has no code still counts as a failure, with no detail
				// stored in the status.
				status.set(-1, null)
				return NetflixResult.withError(-1, "Null authorization code")
			} else {
				val error = data.onNGPVendPlayerAuthorizationCodeError
				val errMsg = error?.description ?: "Invalid response"

				status.set(-1, null)
				return NetflixResult.withError(-1, errMsg)
			}
		} catch (e: Exception) {
			return failure(e)
		}
	}

	companion object
}
