/*
 * Exercises three sign-up step requests, NavigateBackRequest,
 * SignupReturningAccountContinueRequest and SignupRegistrationSubmitter, against a local
 * GamesGraphQlServer with sign-up routes. Each reports through its own callback type, and every
 * failure callback puts its status into one shared queue that failure() takes from. Each call is
 * therefore followed by exactly one failure() before the next call. The flow key is unknown to the
 * server, so the first round gets replies without data, and the second round runs after the server
 * stops. The success callbacks throw, so any reply read as a flow state fails the test.
 */
package com.netflix.mediaclient.service.user.requests

import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.auth.SignupRegistrationSubmitter
import com.netflix.mediaclient.service.user.request.SignupReturningAccountContinueRequest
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
 * The sign-up step requests that are in (navigate back, returning account continue, registration submit) through GraphQLClient against
 * the stand-in. A flow state that the server sends cannot be read (its adapter hides a field name, see the README),
 * so what is tested is how each request reports a reply without data (an unknown flow key: the server's error) and a
 * transport failure: the missing data without a client-log event, the network error with one.
 */
@RunWith(RobolectricTestRunner::class)
class NavigateBackRequestTest {
    private val server = GamesGraphQlServer().start()
    private val client = GraphQLClient(server.url)
    /**
     * put blocks only if three statuses are waiting, which the one-call-one-poll pattern below
     * never reaches.
     */
    private val failures = ArrayBlockingQueue<Status>(3)

    /**
     * The routes are installed when the instance is created, before any test sends a request.
     */
    init {
        server.routeSignup()
    }

    @After
    fun tearDown() = server.stop()

    private val stepCallback = object : UserAgent.NgpSignupStepCallback {
        override fun onSignupStepSuccess(data: SignupFlowState?) = throw AssertionError("no flow state can be read")
        // The flow state passed with a failure is not checked; only the status reaches the queue.
        override fun onSignupStepFail(error: Status, flowState: SignupFlowState?) { failures.put(error) }
    }

    private val continueCallback = object : SignupReturningAccountContinueRequest.Callback {
        override fun onSuccess(state: SignupFlowState) = throw AssertionError("no flow state can be read")
        override fun onFailure(status: Status, state: SignupFlowState?) { failures.put(status) }
    }

    private val submitListener = object : SignupRegistrationSubmitter.Listener {
        override fun onSuccess(signupFlowState: SignupFlowState) = throw AssertionError("no flow state can be read")
        override fun onError(status: Status, data: SignupFlowState?) { failures.put(status) }
    }

    /**
     * Waits up to ten seconds for the callback; if none comes, poll returns null and the !!
     * throws, failing the test.
     */
    private fun failure(): StatusCode = failures.poll(10, TimeUnit.SECONDS)!!.getStatusCode()

    private fun navigateBack() = NavigateBackRequest(ApplicationProvider.getApplicationContext(), client, "unknown-flow", stepCallback).execute()

    private fun continueSignup() =
        SignupReturningAccountContinueRequest(ApplicationProvider.getApplicationContext(), client, "unknown-flow", continueCallback).continueSignup()

    private fun submit() = SignupRegistrationSubmitter(ApplicationProvider.getApplicationContext(), client, "unknown-flow",
        NGPSignupRegistrationInputFields(), submitListener).submit()

    @Test
    fun anUnknownFlowIsMissingDataAndATransportFailureANetworkErrorThatIsLogged() {
        // The event count is taken first, so the checks below look only at events this test adds.
        val logged = Logger.loggedEvents.size
        navigateBack()
        assertEquals(StatusCode.INSUFFICIENT_CONTENT, failure())
        continueSignup()
        assertEquals(StatusCode.INSUFFICIENT_CONTENT, failure())
        submit()
        assertEquals(StatusCode.INSUFFICIENT_CONTENT, failure())
        // Missing data is reported without adding any client-log event, so the count is unchanged
        // after all three requests.
        assertEquals(logged, Logger.loggedEvents.size)

        server.stop()
        navigateBack()
        assertEquals(StatusCode.NETWORK_ERROR, failure())
        continueSignup()
        assertEquals(StatusCode.NETWORK_ERROR, failure())
        submit()
        assertEquals(StatusCode.NETWORK_ERROR, failure())
        // Each event added after the first count must be an ErrorOccurred with the network error
        // code, one for each of the three requests and in the same order.
        val events = Logger.loggedEvents.drop(logged).map { (it as ErrorOccurred).errorDetails.code }
        assertEquals(List(3) { StatusCode.NETWORK_ERROR.name }, events)
    }
}
