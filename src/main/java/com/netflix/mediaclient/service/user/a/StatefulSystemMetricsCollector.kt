/*
 * Sends one profile-switch mutation for a fixed profile id and pin and reduces the reply to a
 * SwitchResult. The mutation is built once, at construction, with the gameplay session id of that
 * moment. switchProfile reads the reply's typename to pick a success or failure branch. A success
 * needs a non-empty authenticated user id and yields a ProfileInfo. Any other reply or exception
 * becomes a failed result through failedResult, while cancellation is rethrown.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.request.ErrorStatusMapper
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation as SwitchProfileMutation
import com.netflix.nfgsdk.internal.graphql.data.type.CrossPlatformSharedMetadata
import com.netflix.nfgsdk.internal.graphql.data.type.GameplayEvent
import kotlin.coroutines.cancellation.CancellationException

/**
 * accessToken is used only to build the mutation below and is not kept as a property.
 */
internal class StatefulSystemMetricsCollector(
    private val profileId: String,
    accessToken: String?,
    private val client: GraphQLClient,
) {
    data class SwitchResult(
        val status: Status,
        val profileInfo: ProfileInfo?,
        val message: String? = null,
    )

    data class ProfileInfo(
        val gamerProfileId: String,
        val accessToken: String,
        val playerId: String,
    ) {
        override fun toString(): String =
            "ProfileInfo {gamerProfileId=$gamerProfileId, accessToken=$accessToken, playerId:$playerId}"
    }

    /**
     * Because this is built at construction, the session id is read when the object is created,
     * not when switchProfile runs; a null accessToken is sent as an empty pin.
     */
    private val mutation = SwitchProfileMutation(
        profileGuid = profileId,
        profileAccessPin = accessToken ?: "",
        gameplaySessionId = NetflixPlatformProvider.gamePlaySessionId,
    )

    /**
     * Returns a SwitchResult unless cancelled. Each failure goes through failedResult, so it logs one
     * ErrorOccurred event and has a null profileInfo.
     */
    suspend fun switchProfile(): SwitchResult {
        return try {
            val result = client.mutate(mutation)
                .dataAssertNoErrors
            // The typename tells which member of the result union came back.
            when (result.ngpProfileSwitch?.__typename) {
                GameplayEvent.type.name -> {
                    // The return inside let leaves switchProfile. If onNGPProfileSwitchSuccess is
                    // null, let yields null and control falls through to the unknown-typename
                    // failure below.
                    result.ngpProfileSwitch!!.onNGPProfileSwitchSuccess?.let { setProfile ->
                        val playerId = setProfile.ngpAuthenticatedUser?.id
                        // A null or empty authenticated user id counts as failure even when the
                        // typename matched, giving CommonStatus.FAILURE with a null profileInfo.
                        return if (!playerId.isNullOrEmpty()) {
                            SwitchResult(
                                status = CommonStatus.OK,
                                profileInfo = ProfileInfo(
                                    gamerProfileId = setProfile.ngpProfile.id,
                                    accessToken = setProfile.accessToken.token,
                                    playerId = playerId,
                                ),
                            )
                        } else {
                            Log.e(TAG, "Profile switch failed: ${CommonStatus.FAILURE}")
                            failedResult(CommonStatus.FAILURE)
                        }
                    }
                }

                CrossPlatformSharedMetadata.objectType.name -> {
                    // The reason and localized string are turned into a Status by
                    // ErrorStatusMapper. A null onNGPProfileSwitchFailure falls through, as in the
                    // success case.
                    result.ngpProfileSwitch!!.onNGPProfileSwitchFailure?.let { error ->
                        Log.e(TAG, "Profile switch failed: ${error.reason}" + ", ${CrossPlatformSharedMetadata.objectType.name}")
                        return failedResult(ErrorStatusMapper.statusFor(error.reason, error.localizedString))
                    }
                }
            }
            // Reached for a null ngpProfileSwitch, an unmatched typename, or a matched typename
            // whose branch object is null; all of these map through UNKNOWN__ with no localized
            // string.
            Log.e(TAG, "Profile switch failed: ${result.ngpProfileSwitch?.__typename}")
            failedResult(
                ErrorStatusMapper.statusFor(
                    com.netflix.nfgsdk.internal.graphql.data.type.ErrorOccurred.UNKNOWN__,
                    null,
                ),
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the coroutine instead of being logged and turned
            // into a failed result.
            throw e
        } catch (e: Exception) {
            // printStackTrace() returns Unit, so this line logs "kotlin.Unit".
            Log.e(TAG, "${e.printStackTrace()}")
            val status: Status = NetflixStatus(
                when (e) {
                    is ApolloNetworkException -> StatusCode.NET_GENERAL_NETWORK_ERROR
                    else -> StatusCode.MSL_SWITCH_PROFILE_FAILED
                },
            )
            failedResult(status)
        }
    }

    companion object {
        private const val TAG = "nf_ProfileSwitchRequest"

        /**
         * Every failure path ends here. It logs one ErrorOccurred of type profile with the current
         * gameplay session id. Its ErrorDetails carry the numeric code as text first and the code
         * name second, the reverse of the order OAuth2PkceRequest uses.
         */
        private fun failedResult(status: Status): SwitchResult {
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.profile,
                    ErrorDetails(
                        status.getStatusCode().getValue().toString(),
                        status.getStatusCode().name,
                        null,
                        null,
                        null,
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                ),
            )
            return SwitchResult(
                status = status,
                profileInfo = null,
                message = if (status.hasMessage()) status.getMessage() else null,
            )
        }
    }
}
