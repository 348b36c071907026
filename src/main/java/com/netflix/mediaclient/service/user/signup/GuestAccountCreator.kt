/*
 * Runs the guest-account creation mutation and sorts the response into AccountConfirmRequest's
 * ConfirmResult. The flow state's mode decides whether an account was created. A created account
 * is still refused when the device is in the legacy logged-in state. A created account without
 * account info or an owner guid is a missing-data Failure. Only the remaining case goes through
 * ConfirmResult.Factory.fromState. Exceptions other than cancellation become a Failure with a
 * network or creation-failure status.
 */
package com.netflix.mediaclient.service.user.signup

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.user.legacy.IsLegacyLoggedInStateUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupCreateGuestAccountMutation as NgpCreateGuestAccountMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationBaseEvent as AccountCreatedState
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import kotlin.coroutines.cancellation.CancellationException

class GuestAccountCreator(
    @JvmField var context: Context,
    @JvmField var client: GraphQLClient
) {
    suspend fun create(): AccountConfirmRequest.ConfirmResult = try {
        Log.d(TAG, "making call")
        val response = client.execute(
            NgpCreateGuestAccountMutation(ImageSize.SQUARE_320)
        )

        val state = response.data?.ngpSignupGuestAccount?.signupFlowState
        // True only when the flow state's mode has the same GraphQL type name as the
        // account-created type; a null state or mode makes the left side null.
        val accountCreated = state?.mode?.__typename == AccountCreatedState.type.name
        val accountInfo = response.data?.ngpSignupGuestAccount?.account?.accountInfo
        val ownerGuid = accountInfo?.ownerGuid
        Log.d(TAG, "making call response: %s", response)
        // The legacy login state is only consulted once the flow reports a created account
        if (!accountCreated || IsLegacyLoggedInStateUtils.isLegacyLoggedIn(context)) {
            Log.d(TAG, "account is not created")
            // Both failure branches keep the returned flow state, which may itself be null.
            AccountConfirmRequest.ConfirmResult.Failure(CommonStatus.GUEST_ACCOUNT_NOT_CREATED, state)
        } else if (accountInfo == null || ownerGuid == null) {
            Log.e(AccountConfirmRequest.logTag, "NgpCreateGuestAccountRequest is missing data")
            AccountConfirmRequest.ConfirmResult.Failure(CommonStatus.GUEST_ACCOUNT_MISSING_DATA, state)
        } else {
            Log.d(TAG, "suceess, owenerGuid: $ownerGuid, accountFields: $accountInfo")
            AccountConfirmRequest.ConfirmResult.Factory.fromState(
                state,
                accountInfo
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e(TAG, "Exception ${e.localizedMessage}")
        // Unlike AccountConfirmRequest, this path sends no analytics event, and the Failure has no
        // flow state.
        AccountConfirmRequest.ConfirmResult.Failure(
            NetflixStatus(
                if (e is ApolloNetworkException)
                    StatusCode.NETWORK_ERROR
                else
                    StatusCode.NGP_CREATE_GUEST_ACCOUNT_FAILURE
            ),
            null
        )
    }

    companion object {
        private const val TAG = "nf_guestaccount_create"
    }
}
