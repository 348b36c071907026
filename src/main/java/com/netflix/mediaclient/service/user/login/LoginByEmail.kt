/*
 * Builds one GraphQL login mutation from the email and password parameters when constructed, sends
 * it on the IO dispatcher and turns the typed response into a LoginResult. execute drives the
 * path: it calls mutate, has handleErrors log an ErrorOccurred event if the response carries
 * GraphQL errors, then lets mapResult branch on the ngpLogin union's __typename. handleErrors and
 * mapResult share mapStatus, which turns a failure cause into a NetflixStatus with an optional
 * server message. An ApolloException becomes a LoginResult with a status code and no account data.
 */
package com.netflix.mediaclient.service.user.login

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.ImageSize as ProfileImageSize
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountDataMapper as AccountDataParser
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation as LoginMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.LoginCredentialsInput
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCause as LoginErrorCode
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailure
import com.netflix.nfgsdk.internal.graphql.data.type.LoginOptions
import com.netflix.nfgsdk.internal.graphql.data.type.LoginSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetEnd as NGPSignupRequired

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sends the login mutation and maps its response to a login result, under the name LoginWorkflow calls it by (a
// class `login` cannot stand beside the package service.user.login).
class LoginByEmail(private val composite: GraphQLClient, params: LoginParams.EmailPassword) {

    // Prepare the login mutation.
    private val mutation =
        LoginMutation(
            LoginCredentialsInput(
                params.loginId(),
                params.password(),
                Optional.presentIfNotNull(params.countryCode())
            ),
            LoginOptions(
                Optional.presentIfNotNull(params.captchaToken()),
                Optional.presentIfNotNull(params.captchaAction()),
                Optional.presentIfNotNull(params.captchaDurationMs()),
            ),
            ImageSize.safeValueOf(
                params.imageSize()?.value ?: ProfileImageSize.SIZE_320.value
            )
        )

    /**
     * Delegates straight to execute, so both entry points behave the same for a given instance.
     */
    suspend fun login(): LoginResult = execute()

    /**
     * Runs on Dispatchers.IO so the network call and the mapping stay off the caller's thread. The
     * mutation was built once in the constructor, so every call sends the same credentials again;
     * absent optional parameters were sent as Optional.Absent.
     */
    suspend fun execute(): LoginResult = withContext(Dispatchers.IO) {
        // Execute the mutation.
        try {
            // The login goes out before any sign-in, as the client sends every request. Only
            // ApolloException is caught below; any other exception reaches the caller.
            val response = composite.mutate(mutation)

            // Report errors.
            if (response.hasErrors()) {
                // Reporting does not end the flow: a response holding both errors and a ngpLogin
                // payload is still mapped below, so it can still produce a success result.
                handleErrors(response)
            }

            // Map the result.
            return@withContext mapResult(response.data?.ngpLogin)

            // Failure.
        } catch (error: ApolloException) {
            // ApolloNetworkException, a subclass of ApolloException, gets the network error code;
            // any other ApolloException, such as a parse failure, is treated as a bad response.
            val statusCode =
                if (error is ApolloNetworkException) StatusCode.NET_GENERAL_NETWORK_ERROR
                else StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE
            Log.e(
                TAG,
                "ApolloException ${error.localizedMessage}"
            )
            // The status wraps only the chosen code, with no message set and null account data.
            return@withContext LoginResult(NetflixStatus(statusCode), null)
        }
    }

    // Report errors.
    private fun handleErrors(response: ApolloResponse<LoginMutation.Data>) =
        if (response.hasErrors()) {
            // Translate the error.
            val data = response.data
            val error = data?.ngpLogin
            // This status only labels the logged event. A LoginSuccess typename logs OK even
            // though errors are present, and a null payload or an unmatched typename falls back to
            // UNKNOWN_ERROR. A LoginFailure with cause THROTTLING, for example, logs THROTTLED.
            // The event records the status code's name, its numeric value as text and the raw
            // error list.
            val status =
                when (error?.__typename) {
                    LoginSuccess.type.name -> CommonStatus.OK
                    LoginFailure.type.name -> {
                        // If the typename says LoginFailure but asLoginFailure is null, the elvis
                        // below turns the null into UNKNOWN_ERROR.
                        error?.asLoginFailure?.let { mapStatus(it.cause, it.value) }
                    }
                    else -> null
                } ?: CommonStatus.UNKNOWN_ERROR

            // Report.
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        status.getStatusCode().name,
                        status.getStatusCode().getValue().toString(),
                        null,
                        response.errors.toString(),
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId
                )
            )
        } else Unit

    // Map the result of the operation.
    private fun mapResult(error: LoginMutation.LoginResult?): LoginResult =
        error?.let {
            // The as* accessors are non-null only for the member matching __typename, so each
            // branch falls back to UNKNOWN_ERROR when its accessor is null.
            when (it.__typename) {
                LoginSuccess.type.name ->
                    it.asLoginSuccess?.let { e ->
                        if (AccountDataParser.allHaveSet(e.account.accountFragment)) {
                            // toAccountData runs only after allHaveSet accepts the fragment; a
                            // fragment that fails that check yields MISSING_ACCOUNT_DATA instead.
                            val accountData = AccountDataParser.toAccountData(e.account.accountFragment)
                            Log.d(
                                TAG,
                                "onLoginSuccess: accountData: $accountData"
                            )
                            LoginResult(CommonStatus.OK, accountData)
                        } else {
                            Log.e(
                                TAG,
                                "Login failed: missing critical fields $it"
                            )
                            LoginResult(CommonStatus.MISSING_ACCOUNT_DATA, null)
                        }
                    } ?: LoginResult(CommonStatus.UNKNOWN_ERROR, null)

                // A failure never carries account data. For example, cause INCORRECT_PASSWORD with
                // a blank message gives an INCORRECT_PASSWORD status whose message is not shown.
                LoginFailure.type.name ->
                    it.asLoginFailure
                        ?.let { e ->
                            val status = mapStatus(e.cause, e.value)
                            Log.e(
                                TAG,
                                "Login failed: cause: ${e.cause.rawValue}, " +
                                    "typename: ${it.__typename}, returned status: ${status.getStatusCode().name}"
                            )
                            LoginResult(status, null)
                        }
                        ?: LoginResult(CommonStatus.UNKNOWN_ERROR, null)

                // Signup required is not treated as an error: the result has status OK, no account
                // data and the signup flow state as its third value. That value is null when the
                // accessor or its flowState is null.
                NGPSignupRequired.type.name -> {
                    val onNGPSignupRequired = it.asNgpSignupRequired
                    Log.e(
                        TAG,
                        "Login onNGPSignupRequired: ${onNGPSignupRequired}.signupRequiredFields.flowState}, " +
                            "typename: ${it.__typename}, returned status: ${CommonStatus.SIGNUP_REQUIRED.getStatusCode().name}"
                    )
                    LoginResult(
                        CommonStatus.OK,
                        null,
                        onNGPSignupRequired?.flowState?.signupFlowState
                    )
                }
                else -> {
                    // Any typename not listed above ends here.
                    Log.e(
                        TAG,
                        "Login failed: unknown return type: ${it.__typename}"
                    )
                    LoginResult(CommonStatus.UNKNOWN_ERROR, null, null)
                }
            }
        } ?: kotlin.run {
            // Reached when data or ngpLogin is null, for example when the response held only
            // errors, which handleErrors has already logged.
            Log.e(
                TAG,
                "Login failed: no data from server"
            )
            LoginResult(CommonStatus.UNKNOWN_ERROR, null)
        }

    companion object {
        private const val TAG = "nf_loginRequest"

        // Map a login error code to a Status, carrying the server message when there is one.
        private fun mapStatus(
            error: LoginErrorCode,
            message: LoginMutation.Value?
        ): Status =
            NetflixStatus(
                when (error) {
                    // Each listed cause maps to the CommonStatus of the same meaning, and only
                    // THROTTLING changes its name, to THROTTLED. Any cause not listed becomes
                    // LOGIN_FAILED.
                    LoginErrorCode.UNKNOWN_ERROR -> CommonStatus.UNKNOWN_ERROR.getStatusCode()
                    LoginErrorCode.INCORRECT_USER_LOGIN_ID -> CommonStatus.INCORRECT_USER_LOGIN_ID.getStatusCode()
                    LoginErrorCode.INCORRECT_PASSWORD -> CommonStatus.INCORRECT_PASSWORD.getStatusCode()
                    LoginErrorCode.INACTIVE_SUBSCRIPTION -> CommonStatus.INACTIVE_SUBSCRIPTION.getStatusCode()
                    LoginErrorCode.INELIGIBLE -> CommonStatus.INELIGIBLE.getStatusCode()
                    LoginErrorCode.APP_UPDATE_REQUIRED -> CommonStatus.APP_UPDATE_REQUIRED.getStatusCode()
                    LoginErrorCode.THROTTLING -> CommonStatus.THROTTLED.getStatusCode()
                    LoginErrorCode.INCORRECT_PHONE_NUMBER -> CommonStatus.INCORRECT_PHONE_NUMBER.getStatusCode()
                    LoginErrorCode.ACCOUNT_PASSWORD_NOT_SET -> CommonStatus.ACCOUNT_PASSWORD_NOT_SET.getStatusCode()
                    else -> CommonStatus.LOGIN_FAILED.getStatusCode()
                }
            ).apply {
                val text = message?.value
                // The message is shown only when the server sent non-blank text, but it is stored
                // either way. For example, a value of only spaces sets showMessage to false and
                // still stores that text, and a null value stores null.
                setShowMessage(!text.isNullOrBlank())
                setMessage(text)
            }
    }
}
