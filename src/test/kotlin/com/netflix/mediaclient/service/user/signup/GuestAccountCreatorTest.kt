package com.netflix.mediaclient.service.user.signup

import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The guest account request (NgpSignupCreateGuestAccount) through GraphQLClient. The stand-in's reply cannot be
 * read (its flow state hides its field names, README), so the failures that reach the request are tested: a server
 * that refuses the operation is a creation failure and one that cannot be reached a network error, with no flow state.
 */
@RunWith(RobolectricTestRunner::class)
class GuestAccountCreatorTest {
    private val server = GamesGraphQlServer().start()

    private fun failure() = runBlocking {
        GuestAccountCreator(ApplicationProvider.getApplicationContext(), GraphQLClient(server.url)).create() as AccountConfirmRequest.ConfirmResult.Failure
    }

    @Test
    fun aRefusedOperationIsACreationFailureAndAnUnreachableServerANetworkError() {
        val refused = failure()
        assertEquals(StatusCode.NGP_CREATE_GUEST_ACCOUNT_FAILURE, refused.status.getStatusCode())
        assertEquals(null, refused.state)

        server.stop()
        assertEquals(StatusCode.NETWORK_ERROR, failure().status.getStatusCode())
    }
}
