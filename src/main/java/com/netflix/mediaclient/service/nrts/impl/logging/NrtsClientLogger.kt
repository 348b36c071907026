package com.netflix.mediaclient.service.nrts.impl.logging

import com.netflix.mediaclient.service.nrts.api.NrtsEvent

/** What the NRTS client reports: messages it cannot parse, its events, and gaps in the received messages. */
interface NrtsClientLogger {
    fun logParseFailure(message: String, error: Throwable)

    fun onEvent(event: NrtsEvent)

    fun onMissingMessages(details: String)
}
