/*
 * Shared, fixed Status constants, each built with one code and no message. Many names share a
 * code: ERROR, FAILURE, GENERIC_FAILURE and UNKNOWN_ERROR all carry ERROR_UNKNOWN. Code-based
 * checks like isError() therefore treat those names alike, and only reference identity separates
 * them. Every holder sees the same object, so a setMessage or setShowMessage call on one of these
 * changes it everywhere it is used.
 */
package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode

/**
 * The platform's shared statuses. Each is its own instance, so two that share a code (OK and
 * CLOSE_MENU) still tell apart in a `when`.
 */
object CommonStatus {
    @JvmField
    val OK: Status = NetflixStatus(StatusCode.OK)

    @JvmField
    val INTERNAL_ERROR: Status = NetflixStatus(StatusCode.INTERNAL_ERROR)

    @JvmField
    val TIMEOUT: Status = NetflixStatus(StatusCode.TIMEOUT)

    @JvmField
    val UNKNOWN_ERROR: Status = NetflixStatus(StatusCode.ERROR_UNKNOWN)

    @JvmField
    val ERROR: Status = NetflixStatus(StatusCode.ERROR_UNKNOWN)

    /**
     * This is the UNKNOWN code, not ERROR_UNKNOWN, so it differs by code from UNKNOWN_ERROR and
     * ERROR.
     */
    @JvmField
    val UNKNOWN: Status = NetflixStatus(StatusCode.UNKNOWN)

    @JvmField
    val FAILURE: Status = NetflixStatus(StatusCode.ERROR_UNKNOWN)

    @JvmField
    val GENERIC_FAILURE: Status = NetflixStatus(StatusCode.ERROR_UNKNOWN)

    /**
     * Carries the platform-not-created code.
     */
    @JvmField
    val NOT_INITIALIZED: Status = NetflixStatus(StatusCode.NGP_PLATFORM_NOT_CREATED)

    @JvmField
    val THROTTLED: Status = NetflixStatus(StatusCode.THROTTLED)

    /**
     * Has the same code as OK, so getStatusCode() cannot separate it from OK; only identity can.
     */
    @JvmField
    val CLOSE_MENU: Status = NetflixStatus(StatusCode.OK)

    @JvmField
    val INVALID_RESPONSE: Status = NetflixStatus(StatusCode.RESPONSE_PARSE_ERROR)

    /**
     * Shares RESPONSE_PARSE_ERROR with INVALID_RESPONSE.
     */
    @JvmField
    val UNEXPECTED_RESPONSE: Status = NetflixStatus(StatusCode.RESPONSE_PARSE_ERROR)

    @JvmField
    val MISSING_DATA_ERROR: Status = NetflixStatus(StatusCode.INSUFFICIENT_CONTENT)

    /**
     * MISSING_DATA_ERROR, MISSING_ACCOUNT_DATA and MISSING_REQUIRED_FIELDS all carry
     * INSUFFICIENT_CONTENT.
     */
    @JvmField
    val MISSING_ACCOUNT_DATA: Status = NetflixStatus(StatusCode.INSUFFICIENT_CONTENT)

    @JvmField
    val MISSING_REQUIRED_FIELDS: Status = NetflixStatus(StatusCode.INSUFFICIENT_CONTENT)

    @JvmField
    val NO_NETWORK: Status = NetflixStatus(StatusCode.NO_CONNECTIVITY)

    /**
     * NETWORK_ERROR, unlike NO_NETWORK's NO_CONNECTIVITY.
     */
    @JvmField
    val NETWORK_FAILURE: Status = NetflixStatus(StatusCode.NETWORK_ERROR)

    @JvmField
    val MEDIADRM_STATE_EXCEPTION: Status = NetflixStatus(StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION)

    @JvmField
    val WIDEVINE_PLUGIN_IN_BAD_STATE: Status = NetflixStatus(StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE)

    @JvmField
    val WIDEVINE_GENERIC_ERROR: Status = NetflixStatus(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR)

    @JvmField
    val DRM_UNSUPPORTED_SCHEME: Status = NetflixStatus(StatusCode.MSL_DRM_UNSUPPORTED_SCHEME)

    /**
     * Same code as DRM_UNSUPPORTED_SCHEME.
     */
    @JvmField
    val CRYPTO_UNSUPPORTED_SCHEME: Status = NetflixStatus(StatusCode.MSL_DRM_UNSUPPORTED_SCHEME)

    @JvmField
    val ESN_CREATION_FAILED: Status = NetflixStatus(StatusCode.ESN_CREATION_FAILED)

    /**
     * Shares NO_CONNECTIVITY with NO_NETWORK.
     */
    @JvmField
    val ESN_MIGRATION_NO_CONNECTIVITY: Status = NetflixStatus(StatusCode.NO_CONNECTIVITY)

    @JvmField
    val MSL_ERROR: Status = NetflixStatus(StatusCode.MSL_ERROR)

    @JvmField
    val STATEFUL_ERROR: Status = NetflixStatus(StatusCode.MSL_ERROR)

    /**
     * MSL_ERROR, STATEFUL_ERROR and MISSING_USER_ID_TOKEN share one code.
     */
    @JvmField
    val MISSING_USER_ID_TOKEN: Status = NetflixStatus(StatusCode.MSL_ERROR)

    /**
     * Uses the profile-switch authentication code, not MSL_ERROR like STATEFUL_ERROR.
     */
    @JvmField
    val STATEFUL_AUTH_ERROR: Status = NetflixStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)

    @JvmField
    val MSL_LEGACY_CRYPTO: Status = NetflixStatus(StatusCode.MSL_LEGACY_CRYPTO)

    @JvmField
    val MSL_PROFILE_SWITCH_FAILED: Status = NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)

    @JvmField
    val BLACKLISTED: Status = NetflixStatus(StatusCode.MSL_BLACKLISTED_DEVICE_FATAL)

    @JvmField
    val LOGOUT_FAILURE: Status = NetflixStatus(StatusCode.MSL_LOGOUT_FAILED)

    @JvmField
    val LOGIN_FAILURE: Status = NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)

    /**
     * Same code as LOGIN_FAILURE.
     */
    @JvmField
    val LOGIN_FAILED: Status = NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)

    /**
     * Shares TIMEOUT with TIMEOUT and SELECT_PROFILE_TIMEOUT.
     */
    @JvmField
    val LOGIN_TIMEOUT: Status = NetflixStatus(StatusCode.TIMEOUT)

    @JvmField
    val INELIGIBLE: Status = NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)

    @JvmField
    val INCORRECT_PASSWORD: Status = NetflixStatus(StatusCode.ERROR_INCORRECT_PASSWORD)

    @JvmField
    val INCORRECT_PHONE_NUMBER: Status = NetflixStatus(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)

    @JvmField
    val INCORRECT_USER_LOGIN_ID: Status = NetflixStatus(StatusCode.ERROR_UNRECOGNIZED_EMAIL)

    /**
     * Same code as INCORRECT_USER_LOGIN_ID.
     */
    @JvmField
    val UNRECOGNIZED_EMAIL: Status = NetflixStatus(StatusCode.ERROR_UNRECOGNIZED_EMAIL)

    @JvmField
    val ACCOUNT_PASSWORD_NOT_SET: Status = NetflixStatus(StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET)

    @JvmField
    val INACTIVE_SUBSCRIPTION: Status = NetflixStatus(StatusCode.INACTIVE_SUBSCRIPTION)

    @JvmField
    val MISSING_GAMER_TOKEN: Status = NetflixStatus(StatusCode.MISSING_GAMER_TOKEN)

    @JvmField
    val SIGNUP_REQUIRED: Status = NetflixStatus(StatusCode.NGP_ACCESS_NEEDS_SIGNUP)

    @JvmField
    val SIGNUP_CONFIRM_MISSING_DATA: Status = NetflixStatus(StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE)

    /** An account upgrade configuration reply with no data. */
    @JvmField
    val ACCOUNT_UPGRADE_MISSING_DATA: Status = NetflixStatus(StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE)

    /** An account upgrade configuration reply with no upgrade flow state. */
    @JvmField
    val ACCOUNT_UPGRADE_MISSING_CONFIG: Status = NetflixStatus(StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE)

    @JvmField
    val GUEST_ACCOUNT_NOT_CREATED: Status = NetflixStatus(StatusCode.NGP_CREATE_GUEST_ACCOUNT_FAILURE)

    /**
     * Same code as GUEST_ACCOUNT_NOT_CREATED.
     */
    @JvmField
    val GUEST_ACCOUNT_MISSING_DATA: Status = NetflixStatus(StatusCode.NGP_CREATE_GUEST_ACCOUNT_FAILURE)

    @JvmField
    val APP_UPDATE_REQUIRED: Status = NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)

    @JvmField
    val UNKNOWN_PROFILE: Status = NetflixStatus(StatusCode.UNKNOWN_PROFILE)

    @JvmField
    val PROFILE_NOT_READY: Status = NetflixStatus(StatusCode.PROFILE_NOT_READY)

    /**
     * Shares PROFILE_NOT_READY's code.
     */
    @JvmField
    val PROFILE_NOT_ACTIVATED: Status = NetflixStatus(StatusCode.PROFILE_NOT_READY)

    @JvmField
    val SELECT_PROFILE_TIMEOUT: Status = NetflixStatus(StatusCode.TIMEOUT)

    @JvmField
    val PIN_MISMATCH: Status = NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT)

    @JvmField
    val PUSH_REGISTER_FAILED: Status = NetflixStatus(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN)

    @JvmField
    val PUSH_REVOKE_FAILED: Status = NetflixStatus(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN)
}
