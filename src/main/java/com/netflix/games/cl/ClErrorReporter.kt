package com.netflix.games.cl

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Reports an error as an ErrorOccurred event of the client log: the status's code, its value and the message. */
class ClErrorReporter(private val logger: ClLogger) {
    fun reportError(errorType: ErrorType, message: String, status: Status, inForeground: Boolean) {
        val code = status.getStatusCode()
        logger.logEvent(
            ErrorOccurred(
                null,
                null,
                errorType,
                ErrorDetails(code.name, "${code.getValue()}", inForeground, null, arrayOf(message)),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /** Reports a failed [status] that a screen shows, with the status's own message. */
    fun logError(errorType: ErrorType, status: Status) = reportError(errorType, status.getMessage().orEmpty(), status, true)

    /** Reports an error whose code is a text (a server's error code or a failure's message), without a status. */
    fun logError(errorType: ErrorType, message: String, errorCode: String) {
        logger.logEvent(
            ErrorOccurred(
                null,
                null,
                errorType,
                ErrorDetails(null, errorCode, null, null, arrayOf(message)),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }
}
