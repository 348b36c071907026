package com.netflix.mediaclient.service.user.util

import android.app.Activity
import android.content.Context

/**
 * Whether a request may still report to the screen that started it (auth/SignupRegistrationSubmitter reports a
 * rejected context as missing data and does not go on): an activity that is finishing or destroyed is no longer
 * valid; any other context is.
 */
object ContextValidator {
    fun isInvalid(context: Context): Boolean = context is Activity && (context.isFinishing || context.isDestroyed)
}
