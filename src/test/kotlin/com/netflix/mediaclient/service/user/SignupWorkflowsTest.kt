package com.netflix.mediaclient.service.user

import androidx.test.core.app.ApplicationProvider
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSignup
import java.lang.reflect.Proxy
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-up steps that UserAgentImpl hands to its workflows (returning account, account confirmation), through
 * the requests to the stand-in. The server's flow state cannot be read (README), so what is tested is that each
 * step's failure reaches the step callback with the request's status.
 */
@RunWith(RobolectricTestRunner::class)
class SignupWorkflowsTest {
    private val server = GamesGraphQlServer().start()
    private val client = GraphQLClient(server.url)
    private val context = PlatformClientContext(ApplicationProvider.getApplicationContext())
    private val failures = ArrayBlockingQueue<Status>(2)

    init {
        server.routeSignup()
    }

    @After
    fun tearDown() = server.stop()

    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        when (method.name) {
            "getGraphQlClient" -> client
            "getPlatformClientContext" -> context
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent

    private val mslService = Proxy.newProxyInstance(MslService::class.java.classLoader, arrayOf(MslService::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as MslService

    private val callback = object : UserAgent.NgpSignupStepCallback {
        override fun onSignupStepSuccess(data: SignupFlowState?) = throw AssertionError("no flow state can be read")
        override fun onSignupStepFail(error: Status, flowState: SignupFlowState?) { failures.put(error) }
    }

    private fun failure(): StatusCode = failures.poll(10, TimeUnit.SECONDS)!!.getStatusCode()

    @Test
    fun aStepOfAnUnknownFlowFailsToTheStepCallback() {
        SignupReturningAccountWorkflow(userAgent, mslService, DefaultClLogger()).continueSignup("unknown-flow", callback)
        assertEquals(StatusCode.INSUFFICIENT_CONTENT, failure())

        runBlocking {
            SignupAccountConfirmWorkflow(userAgent, mslService, DefaultClLogger())
                .confirmAccount("unknown-flow", NGPSignupAccountConfirmInputFields(), callback)
        }
        assertEquals(StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE, failure())
    }
}
