/*
 * Reports NRTS client failures in two ways: as a line in the local log under this object's tag,
 * and as an internal-server error through a CL error reporter that is created once for the object.
 * Each kind of failure carries its own status code: parse failures and unexpected parameter values
 * use RESPONSE_PARSE_ERROR, missing subscription topics use SERVER_ERROR, and missing messages use
 * INSUFFICIENT_CONTENT. Received events are written only to the debug log and are not reported.
 */
package com.netflix.mediaclient.service.nrts.impl.logging

import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClErrorReporter
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogEntry
import com.netflix.mediaclient.Loggable
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.nrts.api.NrtsEvent

object NrtsErrorLogger : Loggable("nf_nrts_log"), NrtsClientLogger {
    private val logger = ClErrorReporter(DefaultClLogger())

    override fun logParseFailure(message: String, error: Throwable) {
        val entry = LogEntry().apply {
            withMessage("Failed to parse $message in ReceivedMessageHandlerFactory")
            withThrowable(error)
        }
        // The entry's own tag wins; otherwise the logger's tag is used
        val tag = entry.tag() ?: logTag
        if (entry.throwable() != null) {
            Log.e(tag, entry.throwable()!!, entry.message())
        } else if (entry.message() != null) {
            Log.e(tag, entry.message()!!)
        }
        // The reported text appends the raw message after a literal " + ", which differs from the
        // wording of the log line.
        logger.reportError(
            ErrorType.internalServer,
            "NRTS: Failed to parse json in ReceivedMessageHandlerFactory + $message",
            NetflixStatus(StatusCode.RESPONSE_PARSE_ERROR),
            false
        )
    }

    /**
     * The unmapped subscription id appears in both the log line and the error report.
     */
    fun reportMissingSubscriptionTopic(subscriptionId: String) {
        Log.e(logTag, " handleEvents: Received subscription ID $subscriptionId which is not mapped to subscription topic")
        logger.reportError(
            ErrorType.internalServer,
            "NRTS: Missing subscription topic subscriptionId = $subscriptionId",
            NetflixStatus(StatusCode.SERVER_ERROR),
            false
        )
    }

    /**
     * Every event type other than Received is ignored.
     */
    override fun onEvent(event: NrtsEvent) {
        if (event is NrtsEvent.Received) {
            Log.d(logTag, "Event Received: $event")
        }
    }

    override fun onMissingMessages(details: String) {
        Log.e(logTag, "Received event is missing messages: $details ")
        logger.reportError(
            ErrorType.internalServer,
            "NRTS: Received event is missing messages + $details",
            NetflixStatus(StatusCode.INSUFFICIENT_CONTENT),
            false
        )
    }

    /**
     * PayloadMapper calls this for parameter values that are not strings, booleans or numbers; the
     * value appears in both messages through its string form.
     */
    fun reportUnexpectedValue(key: String, value: Any) {
        Log.e(logTag, "toParameters: Not expected value $value for key $key")
        logger.reportError(
            ErrorType.internalServer,
            "NRTS: toParameters: Not expected value $value for key $key",
            NetflixStatus(StatusCode.RESPONSE_PARSE_ERROR),
            false
        )
    }
}
