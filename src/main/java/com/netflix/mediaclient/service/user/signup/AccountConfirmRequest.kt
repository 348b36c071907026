/*
 * Runs the account-confirm GraphQL mutation for a guid and input fields, and turns the outcome
 * into a ConfirmResult. confirm builds the mutation, executes it through the GraphQL client and
 * hands the flow state and account fields to ConfirmResult.Factory, which yields Success or
 * Failure. Missing response data and any exception other than cancellation become Failure values.
 * Exceptions are also logged and reported as an ErrorOccurred analytics event. GuestAccountCreator
 * shares the ConfirmResult types and the companion's log tag.
 */
package com.netflix.mediaclient.service.user.signup

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.ErrorInfo
import com.netflix.mediaclient.Loggable
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment as AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import kotlin.coroutines.cancellation.CancellationException

/**
 * The properties are mutable and are read on each confirm call, so changing guid between calls
 * changes which guid the next mutation is built with.
 */
class AccountConfirmRequest(
    @JvmField var context: Context,
    @JvmField var client: GraphQLClient,
    @JvmField var guid: String,
    private val inputFields: NGPSignupAccountConfirmInputFields
) {

    /**
     * Every Exception thrown while building or running the mutation, except coroutine
     * cancellation, is returned as a Failure rather than propagated.
     */
    suspend fun confirm(): ConfirmResult = try {
        val mutation = NgpSignupAccountConfirmMutation(
            guid,
            inputFields,
            ImageSize.SQUARE_320
        )
        // Suspends until the client returns a response; an exception thrown here goes to the catch
        // blocks below.
        val response = client.execute(mutation)

        // Both the flow state and the account must be present. If either is null the result is a
        // missing-data Failure, so fromState's own null-state branch is never reached from this
        // call.
        if (response.data?.ngpSignupAccountConfirm?.signupFlowState != null && response.data?.ngpSignupAccountConfirm?.account != null) {
            ConfirmResult.Factory.fromState(
                response.data!!.ngpSignupAccountConfirm?.signupFlowState,
                response.data!!.ngpSignupAccountConfirm?.account?.accountFields
            )
        } else {
            Log.e(logTag, "NgpSignupAccountConfirmMutation is missing data")
            ConfirmResult.Failure(CommonStatus.SIGNUP_CONFIRM_MISSING_DATA, null)
        }
    } catch (e: CancellationException) {
        // CancellationException is an Exception, so without this rethrow the generic catch below
        // would swallow coroutine cancellation and return a Failure.
        throw e
    } catch (e: Exception) {
        val errorInfo = ErrorInfo()
        errorInfo.message = "Exception during execute"
        errorInfo.throwable = e
        // Falls back to the class log tag when the ErrorInfo carries no tag of its own.
        val tag = errorInfo.tag ?: logTag
        if (errorInfo.throwable != null) {
            Log.e(tag, errorInfo.throwable!!, errorInfo.message)
        } else if (errorInfo.message != null) {
            Log.e(tag, errorInfo.message!!)
        }
        // Defaults to the bad-response code; only an ApolloNetworkException is reported as
        // NETWORK_ERROR instead.
        var internalMessage = StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE
        if (e is ApolloNetworkException) {
            internalMessage = StatusCode.NETWORK_ERROR
        }
        // Reports the failure as an identity-type error whose details carry the status code's
        // string form and its name, tagged with the current game play session id.
        Logger.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.identity,
                ErrorDetails(
                    internalMessage.toString(),
                    internalMessage.name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
        // A Failure built on this exception path never carries a flow state.
        ConfirmResult.Factory.failure(NetflixStatus(internalMessage))
    }

    sealed interface ConfirmResult {
        object Factory {
            fun failure(status: Status): ConfirmResult {
                Log.e(logTag, "NgpSignupAccountConfirmMutation: onFailure $status")
                return Failure(status, null)
            }

            fun fromState(
                state: SignupFlowState?,
                accountFields: AccountFields?
            ): ConfirmResult {
                // A non-null state is enough for Success; null account fields still pass through
                // into the Success.
                return if (state == null) {
                    Log.e(logTag, "NgpSignupAccountConfirmMutation signupFlowState is missing")
                    Failure(CommonStatus.SIGNUP_CONFIRM_MISSING_DATA, null)
                } else {
                    Log.i(logTag, "NgpSignupAccountConfirmMutation signupFlowState: $state")
                    Success(state, accountFields)
                }
            }
        }

        data class Failure(val status: Status, val state: SignupFlowState?) : ConfirmResult {
            override fun toString(): String = "CompositeMetrics(diff=$status, set=$state)"
        }

        data class Success(val state: SignupFlowState?, val accountFields: AccountFields?) : ConfirmResult {
            override fun toString(): String = "putMetric(getMetric=$state, putMetric=$accountFields)"
        }
    }

    /**
     * Supplies logTag, which GuestAccountCreator also uses for its missing-data log.
     */
    companion object : Loggable("nf_signupAccountConfirmRequest")
}
