package com.netflix.mediaclient.service.user

/**
 * What a sign-in sends (UserAgent.loginUser, GameUserManager.login). Its kinds (e-mail and password, token,
 * assertion, credentials) come with the login requests that read them (login.kt, LoginWorkflow, OAuth2LoginRequest).
 */
abstract class LoginParams
