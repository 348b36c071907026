package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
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
        val code = StatusCode.values().firstOrNull { it.getValue() == ordinal }

        return if (code == null) {
            CommonStatus.OK
        } else {
            NetflixStatus(code).apply {
                setShowMessage(bundle.getBoolean(STATUS_CODE_SHOULD_SHOW_MESSAGE, false))
                setMessage(bundle.getString(STATUS_CODE_DISPLAY_MESSAGE))
            }
        }
    }

    /** Put this [Status] into [bundle]. */
    @JvmStatic
    fun writeTo(status: Status, bundle: Bundle) {
        bundle.putInt(STATUS_CODE_INT_VALUE, status.getStatusCode().getValue())
        bundle.putBoolean(STATUS_CODE_SHOULD_SHOW_MESSAGE, status.shouldShowMessage())
        bundle.putString(STATUS_CODE_DISPLAY_MESSAGE, status.getMessage())
    }
}
