/*
 * Turns server error strings and profile-switch error enum values into NetflixStatus objects, and
 * each call builds a fresh status. The string mappers match exact, case-sensitive values and send
 * anything unmatched to a catch-all code for that request type. limitStatus, accessStatus and
 * statusFor attach a detail text as the status message and flag it to be shown, while
 * renewSsoTokenStatus never sets a message. The object holds no state, so the methods can be
 * called in any order.
 */
package com.netflix.mediaclient.service.user.request

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation as ProfileSwitchResponse
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorOccurred as ProfileSwitchErrorCode

/**
 * Maps error codes returned by the server to statuses.
 */
object ErrorStatusMapper {
    /**
     * Maps the result of a renew SSO token request to a status
     *
     * @param token - the result code of the renew request
     *
     * @return the matching status
     */
    fun renewSsoTokenStatus(token: String): NetflixStatus {
        // Matching is exact, so "token_active" in lower case falls through to
        // RENEW_SSO_TOKEN_FAILURE, as does an empty string.
        return when (token) {
            "TOKEN_INVALID" -> {
                NetflixStatus(StatusCode.RENEW_SSO_TOKEN_INVALID)
            }
            "TOKEN_ACTIVE" -> {
                NetflixStatus(StatusCode.RENEW_SSO_TOKEN_ACTIVE)
            }
            else -> {
                NetflixStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE)
            }
        }
    }

    /**
     * Maps a limit error code to a status
     *
     * @param errorCode - the limit error code
     * @param detailCode - set as the status message when present
     *
     * @return the matching status
     */
    fun limitStatus(errorCode: String?, detailCode: String?): NetflixStatus {
        // errorCode may be null, and a null falls into the else branch, giving
        // NGP_LIMIT_ERROR_UNKNOWN_ACTION.
        val status = when (errorCode) {
            "NO_SLOTS_AVAILABLE" -> {
                NetflixStatus(StatusCode.NGP_LIMIT_NO_SLOTS_AVAILABLE)
            }
            "TOKENS_EXCEEDED" -> {
                NetflixStatus(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED)
            }
            "ONLINE_SLOTS_EXCEEDED" -> {
                NetflixStatus(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED)
            }
            else -> {
                NetflixStatus(StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION)
            }
        }
        // The message is set only when detailCode is non-null; an empty string still counts, so it
        // sets an empty message and marks it to be shown.
        detailCode?.let {
            status.setMessage(it)
            status.setShowMessage(true)
        }
        return status
    }

    /**
     * Maps an access denied error code to a status
     *
     * @param errorCode - the access error code
     * @param detailCode - set as the status message when present
     *
     * @return the matching status
     */
    fun accessStatus(errorCode: String, detailCode: String?): NetflixStatus {
        // Unlike limitStatus, errorCode cannot be null here; any unlisted code, such as
        // "NEEDS_LOGIN", gives NGP_ACCESS_DENIED_UNKNOWN_ACTION.
        val status = when (errorCode) {
            "NEEDS_SIGNUP" -> {
                NetflixStatus(StatusCode.NGP_ACCESS_NEEDS_SIGNUP)
            }
            "LOGOUT_SUGGESTED" -> {
                NetflixStatus(StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED)
            }
            "APP_UPDATE_REQUIRED" -> {
                NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
            }
            "GAME_SUNSET" -> {
                NetflixStatus(StatusCode.NGP_ACCESS_GAME_SUNSET)
            }
            "FORCE_LOGOUT" -> {
                NetflixStatus(StatusCode.NGP_ACCESS_FORCE_LOGOUT)
            }
            "PROFILE_RESELECTION_REQUIRED" -> {
                NetflixStatus(StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED)
            }
            else -> {
                NetflixStatus(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION)
            }
        }
        // This follows the same rule as limitStatus: any non-null detailCode becomes the shown
        // message.
        detailCode?.let {
            status.setMessage(it)
            status.setShowMessage(true)
        }
        return status
    }

    /**
     * Maps a profile switch error to a status
     *
     * @return the matching status, carrying the error's message when present
     */
    fun statusFor(error: ProfileSwitchErrorCode, token: ProfileSwitchResponse.LocalizedString?): NetflixStatus {
        // The when has no else branch and is used as an expression, so it must cover every enum
        // constant; a new constant added to the enum will stop this from compiling until it is
        // mapped here.
        val status = when (error) {
            ProfileSwitchErrorCode.PASSPORT_NOT_AVAILABLE -> {
                NetflixStatus(StatusCode.PASSPORT_NOT_AVAILABLE)
            }
            ProfileSwitchErrorCode.PASSPORT_INVALID -> {
                NetflixStatus(StatusCode.PASSPORT_INVALID)
            }
            ProfileSwitchErrorCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED -> {
                NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED)
            }
            ProfileSwitchErrorCode.PROFILE_ACCESS_PIN_INCORRECT -> {
                NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT)
            }
            ProfileSwitchErrorCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER -> {
                NetflixStatus(StatusCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER)
            }
            ProfileSwitchErrorCode.UNEXPECTED_INTERNAL_FAILURE -> {
                NetflixStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE)
            }
            // AUTHORIZATION_FAILURE is one of the cases whose status code name differs from the
            // enum name.
            ProfileSwitchErrorCode.AUTHORIZATION_FAILURE -> {
                NetflixStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
            }
            ProfileSwitchErrorCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD -> {
                NetflixStatus(StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD)
            }
            ProfileSwitchErrorCode.PROFILE_ACCCESS_PIN_INCORRECT,
            ProfileSwitchErrorCode.FAILED_TO_CREATE_GAMER_ACCESS_TOKEN,
            ProfileSwitchErrorCode.UNKNOWN__ -> {
                NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)
            }
            ProfileSwitchErrorCode.CUSTOMER_LOOKUP_FAILURE -> {
                NetflixStatus(StatusCode.CUSTOMER_LOOKUP_FAILURE)
            }
            ProfileSwitchErrorCode.CUSTOMER_NOT_FOUND -> {
                NetflixStatus(StatusCode.CUSTOMER_NOT_FOUND)
            }
            ProfileSwitchErrorCode.GAMER_ID_CREATION_FAILURE -> {
                NetflixStatus(StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE)
            }
            ProfileSwitchErrorCode.PROFILE_DELETED -> {
                NetflixStatus(StatusCode.SWITCH_PROFILE_DELETED)
            }
            ProfileSwitchErrorCode.PROFILE_NOT_MATURE_ENOUGH -> {
                NetflixStatus(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
            }
        }
        // The message comes from the localized string's value; a null token or a null value leaves
        // the status without a message.
        val detailCode = token?.value
        detailCode?.let {
            status.setMessage(it)
            status.setShowMessage(true)
        }
        return status
    }
}
