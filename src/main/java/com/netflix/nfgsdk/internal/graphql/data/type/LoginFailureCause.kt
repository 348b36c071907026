/*
 * Maps the schema's login failure cause strings to enum constants, with UNKNOWN__ as the fallback
 * for any value this client does not list.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * All possible generic login failure causes.
 */
enum class LoginFailureCause (
    val rawValue: String
) {
    INCORRECT_USER_LOGIN_ID("INCORRECT_USER_LOGIN_ID"),
    INCORRECT_PHONE_NUMBER("INCORRECT_PHONE_NUMBER"),
    INCORRECT_PASSWORD("INCORRECT_PASSWORD"),
    INACTIVE_SUBSCRIPTION("INACTIVE_SUBSCRIPTION"),
    THROTTLING("THROTTLING"),
    INELIGIBLE("INELIGIBLE"),
    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
    UNKNOWN_ERROR("UNKNOWN_ERROR"),
    ACCOUNT_PASSWORD_NOT_SET("ACCOUNT_PASSWORD_NOT_SET"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "LoginFailureCause"
        )

        /**
         * Scans the constants in order for an exact, case-sensitive rawValue match, so
         * "incorrect_password" does not match and returns UNKNOWN__ rather than throwing.
         */
        fun fromRawValue(rawValue: String): LoginFailureCause = values()
            .firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
