package com.netflix.mediaclient.service.user.auth

import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSignup
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The registration submit (NgpSignupRegistrationSubmit) through GraphQLClient against the stand-in. Its flow state
 * cannot be read (README), so its failures are tested: a reply without data (an unknown flow) is missing data and
 * not logged, a transport failure a network error that is logged.
 */
@RunWith(RobolectricTestRunner::class)
class SignupRegistrationSubmitterTest {
    private val server = GamesGraphQlServer().start()
    private val client = GraphQLClient(server.url)
    private val failures = ArrayBlockingQueue<Status>(2)

    init {
        server.routeSignup()
    }

    @After
    fun tearDown() = server.stop()

    private fun submit(): StatusCode {
        SignupRegistrationSubmitter(ApplicationProvider.getApplicationContext(), client, "unknown-flow", NGPSignupRegistrationInputFields(),
            object : SignupRegistrationSubmitter.Listener {
                override fun onSuccess(signupFlowState: SignupFlowState) = throw AssertionError("no flow state can be read")
                override fun onError(status: Status, data: SignupFlowState?) { failures.put(status) }
            }).submit()
        return failures.poll(10, TimeUnit.SECONDS)!!.getStatusCode()
    }

    @Test
    fun anUnknownFlowIsMissingDataAndATransportFailureALoggedNetworkError() {
        val logged = Logger.loggedEvents.size
        assertEquals(StatusCode.INSUFFICIENT_CONTENT, submit())
        assertEquals(logged, Logger.loggedEvents.size)

        server.stop()
        assertEquals(StatusCode.NETWORK_ERROR, submit())
        assertEquals(StatusCode.NETWORK_ERROR.name, (Logger.loggedEvents[logged] as ErrorOccurred).errorDetails.code)
    }
}
