/*
 * Turns Volley and Apollo network errors into StatusCode values and wraps the Volley result in a
 * NetflixStatus. The Volley path first checks the error's own type. If no type matches, it looks
 * at the error's cause, and then the cause's cause, for known socket exceptions. If nothing is
 * recognised, the status passed in by the caller is kept, and UNKNOWN is used when that is null.
 * The Apollo path only unwraps a StatusCodeError carried inside an IOException.
 */
package com.netflix.mediaclient.util

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.JvmStatic

object CpuMetricsCollector {
    @JvmStatic
    fun putMetric(error: VolleyError, status: StatusCode?): NetflixStatus {
        var statusCode: StatusCode? = status
        if (error is ParsingException) {
            statusCode = ParsingException.set(error.message)
        } else if (error is ParseException) {
            statusCode = StatusCode.RESPONSE_PARSE_ERROR
        } else if (error is ServerError) {
            statusCode = StatusCode.SERVER_ERROR
        } else if (error is NoConnectionError) {
            statusCode = StatusCode.NO_CONNECTIVITY
        } else if (error is StatusCodeError) {
            statusCode = error.diff()
        } else putMetric(error).let {
            if (it != null)
                statusCode = it
        }

        Log.d("nf_volleyutils", "getStatus statusCode: $statusCode")
        // A status always has a code: with none found and none given, it is UNKNOWN.
        val result = NetflixStatus(statusCode ?: StatusCode.UNKNOWN)
        result.error = error
        return result
    }

    @JvmStatic
    fun putMetric(error: VolleyError): StatusCode? {
        // Only two levels are searched: the direct cause, then its cause. A known exception nested
        // any deeper yields null.
        val status = exceptionStatus(error.cause)
        return status ?: exceptionStatus(error.cause?.cause)
    }

    /**
     * The StatusCodeError must be the cause of an IOException platform cause. Any other shape, or
     * a null at any step, gives NET_GENERAL_NETWORK_ERROR.
     */
    fun putMetric(error: ApolloNetworkException): StatusCode {
        (error.platformCause as? IOException)?.cause
            ?.let { (it as? StatusCodeError)?.diff() }
            ?.let { return it }

        return StatusCode.NET_GENERAL_NETWORK_ERROR
    }

    /**
     * Unlisted causes map to null, so callers can try another level or keep their own status.
     */
    private fun exceptionStatus(cause: Throwable?) : StatusCode? = when (cause) {
        is UnknownHostException -> StatusCode.NET_UNKNOWN_HOST_EXCEPTION
        is ConnectException -> StatusCode.NET_CONNECTION_EXCEPTION
        is SocketTimeoutException -> StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
        else -> null
    }
}
