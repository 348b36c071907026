package com.netflix.mediaclient.service.user

import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.service.user.login.LoginResult

/**
 * What a sign-in sends (UserAgent.loginUser, GameUserManager.login): e-mail and password, a token, an OAuth2
 * assertion, or a fixed result. The login workflow (LoginWorkflow) retries a failed login [maxRetries] times,
 * waiting [delayMs] before the first retry and twice as long before each next one; the client log names the
 * login by [authType].
 */
abstract class LoginParams {
    open fun delayMs(): Long = 500

    open fun maxRetries(): Int = 0

    abstract fun authType(): AuthType

    /** The password sign-in that login/LoginByEmail sends: login id, password, and the recaptcha answer when one was asked. */
    open class EmailPassword(
        private val loginId: String,
        private val password: String,
        private val countryCode: String? = null,
        private val captchaToken: String? = null,
        private val captchaAction: String? = null,
        private val captchaDurationMs: Int? = null,
        private val imageSize: ImageSize? = null,
    ) : LoginParams() {
        fun loginId(): String = loginId

        fun password(): String = password

        fun countryCode(): String? = countryCode

        fun captchaToken(): String? = captchaToken

        fun captchaAction(): String? = captchaAction

        fun captchaDurationMs(): Int? = captchaDurationMs

        fun imageSize(): ImageSize? = imageSize

        override fun authType(): AuthType = AuthType.password
    }

    /** The sign-in screen's name of the password sign-in. */
    class Credentials(
        loginId: String,
        password: String,
        countryCode: String? = null,
        captchaToken: String? = null,
        captchaAction: String? = null,
        captchaDurationMs: Int? = null,
        imageSize: ImageSize? = null,
    ) : EmailPassword(loginId, password, countryCode, captchaToken, captchaAction, captchaDurationMs, imageSize)

    /**
     * A sign-in with a single-sign-on token that another game shared (login/LoginByToken). A token is no typed guess,
     * so a failure is retried three times.
     */
    class Token(private val token: String, private val deviceId: String? = null) : LoginParams() {
        fun token(): String = token

        fun deviceId(): String? = deviceId

        override fun maxRetries(): Int = 3

        override fun authType(): AuthType = AuthType.sso
    }

    /** The OAuth2 code exchange (login/OAuth2LoginRequest): the sign-in page's authorization code and state. */
    class AssertionParams(private val assertionType: String, private val assertion: String, private val imageSize: ImageSize? = null) : LoginParams() {
        fun assertionType(): String = assertionType

        fun assertion(): String = assertion

        fun imageSize(): ImageSize? = imageSize

        override fun authType(): AuthType = AuthType.oAuth2
    }

    /** A login that answers [result] without a server: for tests of the workflows, not for production code. */
    class Fake(private val result: LoginResult) : LoginParams() {
        fun result(): LoginResult = result

        override fun authType(): AuthType = AuthType.password
    }
}
