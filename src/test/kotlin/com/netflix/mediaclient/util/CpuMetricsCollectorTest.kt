/*
 * Tests how CpuMetricsCollector.putMetric turns a VolleyError into a status that carries both a
 * StatusCode and the error. It also tests how putMetric and NetworkErrorMapper.toStatusCode turn
 * an ApolloNetworkException into a StatusCode. The helper's fallback of TIMEOUT shows, in each
 * assertion, whether the error's kind or cause wins over that fallback.
 */
package com.netflix.mediaclient.util

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** The mapping of web-client and GraphQL transport failures to status codes. */
@RunWith(RobolectricTestRunner::class)
class CpuMetricsCollectorTest {
    /**
     * given is the fallback code, and it survives only when nothing about the error picks another
     * code, as the TIMEOUT and UNKNOWN cases below show.
     */
    private fun code(error: VolleyError, given: StatusCode? = StatusCode.TIMEOUT) =
        CpuMetricsCollector.putMetric(error, given).getStatusCode()

    @Test
    fun eachVolleyErrorKindGivesItsCodeAndTheStatusCarriesTheError() {
        // A ParsingException whose message is the text NO_CONNECTIVITY maps to that code, while
        // the message garbled gives RESPONSE_PARSE_ERROR.
        assertEquals(StatusCode.NO_CONNECTIVITY, code(ParsingException("NO_CONNECTIVITY")))
        assertEquals(StatusCode.RESPONSE_PARSE_ERROR, code(ParsingException("garbled")))
        assertEquals(StatusCode.RESPONSE_PARSE_ERROR, code(ParseException("bad json")))
        assertEquals(StatusCode.SERVER_ERROR, code(ServerError()))
        assertEquals(StatusCode.NO_CONNECTIVITY, code(NoConnectionError()))
        assertEquals(StatusCode.THROTTLED, code(StatusCodeError(StatusCode.THROTTLED)))

        val error = ServerError()
        assertSame(error, CpuMetricsCollector.putMetric(error, null).error)
    }

    @Test
    fun aPlainVolleyErrorReadsItsNetworkCauseTwoLevelsDeepElseKeepsTheGivenCode() {
        // For a plain VolleyError the cause is inspected, and for an IOException cause, that
        // cause's own cause is inspected too, so a SocketTimeoutException wrapped in an
        // IOException still yields the socket-timeout code.
        assertEquals(StatusCode.NET_UNKNOWN_HOST_EXCEPTION, code(VolleyError(UnknownHostException())))
        assertEquals(
            StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION,
            code(VolleyError(IOException(SocketTimeoutException())))
        )
        assertEquals(StatusCode.NET_CONNECTION_EXCEPTION, code(VolleyError(ConnectException())))
        // An IOException with no recognised cause keeps the given TIMEOUT, and an error with no
        // cause and a null fallback gives UNKNOWN.
        assertEquals(StatusCode.TIMEOUT, code(VolleyError(IOException("other"))))
        assertEquals(StatusCode.UNKNOWN, code(VolleyError(), given = null))
    }

    @Test
    fun aGraphQlTransportFailureGivesTheCodeOfAStatusCodeErrorUnderItsIoCauseElseTheGeneralNetworkError() {
        // The StatusCodeError sits under the IOException cause of the Apollo exception, and both
        // entry points read it and agree on NO_CONNECTIVITY.
        val coded = ApolloNetworkException("down", IOException(StatusCodeError(StatusCode.NO_CONNECTIVITY)))
        assertEquals(StatusCode.NO_CONNECTIVITY, CpuMetricsCollector.putMetric(coded))
        assertEquals(StatusCode.NO_CONNECTIVITY, NetworkErrorMapper.toStatusCode(coded))

        assertEquals(
            StatusCode.NET_GENERAL_NETWORK_ERROR,
            CpuMetricsCollector.putMetric(ApolloNetworkException("down", IOException("reset")))
        )
        assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR, CpuMetricsCollector.putMetric(ApolloNetworkException("down")))
    }
}
