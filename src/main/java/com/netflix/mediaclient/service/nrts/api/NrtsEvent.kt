package com.netflix.mediaclient.service.nrts.api

/** What happens on the NRTS channel, as the client reports it to its loggers. */
sealed class NrtsEvent {
    /** A message came in from the server. */
    data class Received(val message: String) : NrtsEvent()
}
