package com.netflix.mediaclient.service.user.util

import android.app.Activity
import android.content.Context

/**
 * Written from its caller (SignupRegistrationSubmitter, which drops an answer for an invalid context): a context
 * that can no longer take an answer, an activity that is finishing or destroyed, is invalid.
 */
object ContextValidator {
    fun isInvalid(context: Context): Boolean = context is Activity && (context.isFinishing || context.isDestroyed)
}
