/*
 * Turns device-auth and DRM failures into a log line and an ErrorOccurred event of the client log,
 * and report, logError and reportError all take that same path. Every event is typed drm, whatever
 * the category. It carries the status code's name, its numeric value as text, the throwable's
 * stack trace and the current game-play session id from NetflixPlatformProvider, which is null
 * while no session runs. toStatus wraps a failure in an internal-error status that keeps the
 * throwable.
 */
package com.netflix.mediaclient.service.deviceauth.drm

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.errors.ErrorHandler
import com.netflix.mediaclient.service.error.category.ErrorCategory

/** Reports device-auth and DRM failures: to the log, and as an ErrorOccurred event of the client log. */
class ErrorReporter : ErrorHandler {
    /** An internal error, carrying the failure and its message. */
    override fun toStatus(error: Throwable): Status = NetflixStatus(StatusCode.INTERNAL_ERROR, error.message).also { it.error = error }

    override fun report(category: ErrorCategory, statusCode: StatusCode, error: Throwable?) = reportError(category, statusCode, error)

    fun logError(category: ErrorCategory, statusCode: StatusCode, error: Throwable?) = reportError(category, statusCode, error)

    fun reportError(category: ErrorCategory, statusCode: StatusCode, throwable: Throwable?) {
        // With no throwable, Kotlin's string template writes "null" at the end of the line.
        Log.e(TAG, "${category.name} error ${statusCode.name}: ${throwable?.message}")
        // The category's name goes into the details as their only tag.
        Logger.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.drm,
                ErrorDetails(statusCode.name, "${statusCode.getValue()}", false, Log.stackTraceString(throwable), arrayOf(category.name)),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    private companion object {
        const val TAG = "nf_drm_error"
    }
}
