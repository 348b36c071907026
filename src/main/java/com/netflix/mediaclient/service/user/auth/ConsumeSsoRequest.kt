/*
 * Runs a GraphQL mutation that consumes an SSO token and turns the response into an Outcome that
 * holds either mapped AccountData with an OK status or a null account with an error status. fetch
 * sends the mutation built at construction and branches on the response's __typename. A success
 * variant is mapped through AccountDataMapper and a failure variant through
 * EndStatusMapper.toStatus. Every failing path logs a SignedInFailedWithErrors event with
 * AuthType.sso: the failure variant logs its own event, and the others log through toOutcome.
 * fetch catches every Exception, so callers get an Outcome instead of a thrown error.
 */
package com.netflix.mediaclient.service.user.auth

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountDataMapper
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation as ConsumeSsoMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceStart as ConsumeSsoError
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksEnd as ConsumeSsoErrorCode
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksStart as ConsumeSsoSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize

class ConsumeSsoRequest(
    private val token: String,
    private val deviceId: String?,
    private val metrics: GraphQLClient,
    private val logger: ClLogger
) {
    /**
     * fetch sets metrics only on the success branch; every other branch passes null with a non-OK
     * status.
     */
    data class Outcome(val metrics: AccountData?, val status: Status)

    /**
     * Built once at construction from token, ImageSize.SQUARE_320 and deviceId; because it is a
     * var, a caller can swap it before fetch runs.
     */
    var request = ConsumeSsoMutation(
        token,
        ImageSize.SQUARE_320,
        deviceId
    )

    suspend fun fetch(): Outcome {
        return try {
            // dataAssertNoErrors throws when the response carries GraphQL errors or lacks data,
            // and that lands in the catch below as an INTERNAL_ERROR outcome.
            val result = metrics.execute(
                request
            ).dataAssertNoErrors
            // A null ngpSSOLogin gives a null typename, which matches neither name and falls to
            // the else branch.
            when (result.ngpSSOLogin?.__typename) {
                ConsumeSsoSuccess.type.name -> {
                    val field = result.ngpSSOLogin?.onLoginSuccess
                    // A success typename without the onLoginSuccess fragment is reported as an
                    // internal error through toOutcome(null).
                    if (field != null) {
                        val fields = field.account.accountFragment
                        Outcome(AccountDataMapper.toAccountData(fields), CommonStatus.OK)
                    } else {
                        toOutcome(null)
                    }
                }

                ConsumeSsoError.type.name -> {
                    val field2 = result.ngpSSOLogin?.onLoginFailure
                    if (field2 != null) {
                        // The server cause picks the status code, and a non-null localized string
                        // value becomes the message shown to the user.
                        val status = EndStatusMapper.toStatus(field2.cause, field2.localizedString)
                        Log.e("nf_sso_ConsumeSSO", "got error. cause=${field2.cause.rawValue} status=$status")
                        // The event carries the cause name and the numeric status code but no
                        // stack trace, unlike the events logged by toOutcome.
                        logger.logEvent(
                            SignedInFailedWithErrors(
                                ErrorDetails(
                                    "${field2.cause.name}",
                                    "${status.getStatusCode().getValue()}",
                                    null,
                                    null,
                                    null
                                ), AuthType.sso
                            )
                        )

                        // Returns directly rather than through toOutcome, so this path logs one
                        // event, not two.
                        Outcome(null, status)
                    } else {
                        toOutcome(null)
                    }
                }

                else -> {
                    Log.e("nf_sso_ConsumeSSO", "Unknown return type ${result.ngpSSOLogin?.__typename}")
                    toOutcome(null)
                }
            }
        } catch (e: Exception) {
            toOutcome(e)
        }
    }

    /**
     * Builds the failure Outcome for every path that lacks a typed server error. For example, an
     * ApolloNetworkException gives NetflixStatus(NETWORK_ERROR), while null (an unknown typename
     * or a missing fragment) gives CommonStatus.INTERNAL_ERROR. The event's first field is the
     * exception message, or the status code name when there is none, and the stack trace is
     * attached only when an exception exists.
     */
    private fun toOutcome(e: Exception?): Outcome {
        Log.d("nf_sso_ConsumeSSO", e?.localizedMessage ?: "")
        val errorStatus: Status =
            if (e is ApolloNetworkException) NetflixStatus(StatusCode.NETWORK_ERROR)
            else CommonStatus.INTERNAL_ERROR
        logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    e?.message ?: "${errorStatus.getStatusCode().name}",
                    "${errorStatus.getStatusCode().getValue()}",
                    null,
                    e?.stackTraceToString(),
                    null
                ), AuthType.sso
            )
        )
        return Outcome(null, errorStatus)
    }

    /**
     * A named companion, so fetch can call EndStatusMapper.toStatus; it holds no state.
     */
    companion object EndStatusMapper {
        // Maps the error code of a failed SSO consumption to a status, carrying the server message if present.
        private fun toStatus(error: ConsumeSsoErrorCode, authError: ConsumeSsoMutation.LocalizedString?): NetflixStatus {
            return NetflixStatus(
                when (error) {
                    ConsumeSsoErrorCode.INELIGIBLE -> StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE
                    ConsumeSsoErrorCode.TOKEN_INVALID -> StatusCode.CONSUME_SSO_TOKEN_INVALID
                    ConsumeSsoErrorCode.APP_UPDATE_REQUIRED -> StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED
                    else -> StatusCode.USER_SIGNIN_FAILURE_DEFAULT
                }
            ).apply {
                // Both the LocalizedString and its value must be non-null; otherwise the status
                // keeps its default message and the show flag is left untouched.
                authError?.let {
                    authError.value?.run {
                        setMessage(this)
                        setShowMessage(true)
                    }
                }
            }
        }
    }
}
