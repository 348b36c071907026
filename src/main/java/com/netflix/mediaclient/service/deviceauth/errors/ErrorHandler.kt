package com.netflix.mediaclient.service.deviceauth.errors

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.error.category.ErrorCategory

/** Turns a failure into the status an agent reports, and reports an error of a category. */
interface ErrorHandler {
    fun toStatus(error: Throwable): Status

    fun report(category: ErrorCategory, statusCode: StatusCode, error: Throwable?)
}
