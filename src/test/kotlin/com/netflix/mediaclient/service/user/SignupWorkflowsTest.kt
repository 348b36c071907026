package com.netflix.mediaclient.service.user

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import java.util.concurrent.LinkedBlockingQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sign-up steps that UserAgentImpl hands to its workflows (returning account, account confirmation), through
 * the requests to the stand-in. The server's flow state cannot be read (README), so what is tested is that each
 * step's failure reaches the step callback with the request's status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class SignupWorkflowsTest {
    private val start = ExampleStart()
    private val failures = LinkedBlockingQueue<Status>()

    @After
    fun tearDown() = start.stop()

    private val callback = object : UserAgent.NgpSignupStepCallback {
        override fun onSignupStepSuccess(data: SignupFlowState?) = throw AssertionError("no flow state can be read")
        override fun onSignupStepFail(error: Status, flowState: SignupFlowState?) { failures.put(error) }
    }

    private fun failure(): StatusCode {
        start.idleUntil { failures.isNotEmpty() }
        return failures.poll()!!.getStatusCode()
    }

    @Test
    fun aStepOfAnUnknownFlowFailsToTheStepCallback() {
        val userAgent = start.start().userAgent
        userAgent.signupReturningAccountContinue("unknown-flow", callback)
        assertEquals(StatusCode.INSUFFICIENT_CONTENT, failure())

        userAgent.signupAccountConfirm("unknown-flow", NGPSignupAccountConfirmInputFields(), callback)
        assertEquals(StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE, failure())
    }
}
