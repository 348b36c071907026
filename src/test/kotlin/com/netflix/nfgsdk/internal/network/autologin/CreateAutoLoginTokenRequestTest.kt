/*
 * Requests a session-transfer auto-login token through CreateAutoLoginTokenRequest in three
 * states: signed out, signed in, and with the server stopped. Each outcome is a TokenResult
 * holding a status and a token, compared as a whole, so every failure must also carry a null
 * token.
 */
package com.netflix.nfgsdk.internal.network.autologin

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope
import com.netflix.nfgsdk.internal.network.ResponseStatus
import com.netflix.nfgsdk.standin.AccountState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account page's auto-login token through CreateAutoLoginTokenRequest over the started user agent, against the games stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class CreateAutoLoginTokenRequestTest {
    private val start = ExampleStart()

    @After
    fun tearDown() = start.stop()

    /**
     * Blocks until the suspending request finishes and returns its TokenResult.
     */
    private fun token() = start.await {
        CreateAutoLoginTokenRequest(start.userAgent, AutoLoginTokenScope.ACCOUNT_LITE_SESSION_TRANSFER).createAutoLoginToken()
    }

    @Test
    fun aSignedOutPlayerGetsAServerErrorAndTheSignedInOneAToken() {
        start.start()
        // Before anyone signs in, the server's answer maps to ServerInternalError with no token.
        assertEquals(CreateAutoLoginTokenRequest.TokenResult(ResponseStatus.ServerInternalError, null), token())

        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
        val result = token()
        assertEquals(ResponseStatus.Ok, result.status)
        // The server records each issued token against its account, so this lookup confirms the
        // token was issued for owner-1.
        assertEquals("owner-1", start.accounts.autoLoginTokens[result.token])

        start.server.stop()
        // A stopped server gives NetworkError, which is kept apart from the server error returned
        // when signed out.
        assertEquals(CreateAutoLoginTokenRequest.TokenResult(ResponseStatus.NetworkError, null), token())
    }
}
