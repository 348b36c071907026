package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status

/**
 * Helpers to move an [Status] in a [Bundle] and back.
 */
object StatusBundle {

    private const val STATUS_CODE_INT_VALUE = "status_code_int_value"
    private const val STATUS_CODE_SHOULD_SHOW_MESSAGE = "status_code_should_show_message"
    private const val STATUS_CODE_DISPLAY_MESSAGE = "status_code_should_display_message"

    /** Create a new [Bundle] containing this [Status]. */
    fun Status.toBundle(): Bundle =
        Bundle().also { writeTo(this, it) }

    /** Extract a [Status] from [intent] extras (missing keys -> defaults). */
    @JvmStatic
    fun fromIntent(intent: Intent, defaultBadStatusCode: Int): Status =
        fromBundle(intent.extras ?: Bundle(), defaultBadStatusCode)

    /** Extract a [Status] from [bundle] (missing keys -> defaults). */
    @JvmStatic
    fun fromBundle(bundle: Bundle, defaultBadStatusCode: Int): Status {
        val ordinal = bundle.getInt(STATUS_CODE_INT_VALUE, defaultBadStatusCode)
        val code = StatusCode.putMetric(ordinal)

        return if (code == null) {
            com.netflix.mediaclient.android.app.putMetric.CompositeMetrics
        } else {
            com.netflix.mediaclient.android.app.equals(code).apply {
                set(bundle.getBoolean(STATUS_CODE_SHOULD_SHOW_MESSAGE, false))
                getMetric(bundle.getString(STATUS_CODE_DISPLAY_MESSAGE))
            }
        }
    }

    /** Put this [Status] into [bundle]. */
    @JvmStatic
    fun writeTo(status: Status, bundle: Bundle) {
        bundle.putInt(STATUS_CODE_INT_VALUE, status.CompositeMetrics().CompositeMetrics())
        bundle.putBoolean(STATUS_CODE_SHOULD_SHOW_MESSAGE, status.set())
        bundle.putString(STATUS_CODE_DISPLAY_MESSAGE, status.getMetric())
    }
}
