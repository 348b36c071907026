package com.netflix.mediaclient.service.user.signup

import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSignup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account confirmation request (NgpSignupAccountConfirm) through GraphQLClient against the stand-in. Its flow
 * state cannot be read (the README's hidden strings), so its results without one are tested: a reply without data
 * (an unknown flow) is the confirmation's missing data, not logged; a transport failure a network error that is logged.
 */
@RunWith(RobolectricTestRunner::class)
class AccountConfirmRequestTest {
    private val server = GamesGraphQlServer().start()
    private val client = GraphQLClient(server.url)

    init {
        server.routeSignup()
    }

    @After
    fun tearDown() = server.stop()

    private fun confirm() = runBlocking {
        AccountConfirmRequest(ApplicationProvider.getApplicationContext(), client, "unknown-flow", NGPSignupAccountConfirmInputFields()).confirm()
    }

    @Test
    fun aReplyWithoutDataIsMissingDataAndATransportFailureALoggedNetworkError() {
        val logged = Logger.loggedEvents.size
        val missing = confirm() as AccountConfirmRequest.ConfirmResult.Failure
        assertEquals(StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE, missing.status.getStatusCode())
        assertEquals(logged, Logger.loggedEvents.size)

        server.stop()
        val failed = confirm() as AccountConfirmRequest.ConfirmResult.Failure
        assertEquals(StatusCode.NETWORK_ERROR, failed.status.getStatusCode())
        assertEquals(StatusCode.NETWORK_ERROR.name, (Logger.loggedEvents[logged] as ErrorOccurred).errorDetails.code)
    }
}
