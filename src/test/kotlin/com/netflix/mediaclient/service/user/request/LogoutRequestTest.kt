package com.netflix.mediaclient.service.user.request

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.data.NgpLogout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The logout outcome (J23). Its reply cannot be read from a server (the logout adapter and selections hide their
 * field names), so the outcome mapping that LogoutRequest applies to it is tested on its own.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutRequestTest {
    @Test
    fun successIsOkAFailureIsLoggedAndAnUnknownOutcomeFails() {
        val ok = LogoutRequest.parseLogout(NgpLogout.NgpLogout("NGPLogoutSuccess", NgpLogout.OnNGPLogoutSuccess("NGPLogoutSuccess", "bye"), null))
        assertEquals(StatusCode.OK, ok.getStatusCode())

        val before = Logger.loggedEvents.size
        val failed = LogoutRequest.parseLogout(NgpLogout.NgpLogout("NGPLogoutFailure", null, NgpLogout.OnNGPLogoutFailure("NGPLogoutFailure", "no session")))
        assertEquals(StatusCode.MSL_LOGOUT_FAILED, failed.getStatusCode())
        assertEquals(StatusCode.MSL_LOGOUT_FAILED.name, (Logger.loggedEvents[before] as ErrorOccurred).errorDetails.code)

        assertEquals(StatusCode.MSL_LOGOUT_FAILED, LogoutRequest.parseLogout(null).getStatusCode())
        assertEquals(before + 1, Logger.loggedEvents.size)
    }
}
