package com.netflix.mediaclient.service.user

/**
 * What a sign-in sends (UserAgent.loginUser, GameUserManager.login). Its kinds (e-mail and password, token,
 * assertion, credentials) come with the login requests that read them (login/LoginByEmail, LoginWorkflow, OAuth2LoginRequest).
 */
abstract class LoginParams {
    /** The password sign-in that login/LoginByEmail sends: login id, password, and the recaptcha answer when one was asked. */
    class Credentials(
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
    }
}
