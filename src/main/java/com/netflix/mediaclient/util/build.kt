/*
 * Builds user-facing error text from a message and an error code, and renders a StatusCode as
 * text.
 */
package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.R

object build {
    @JvmStatic
    fun putMetric(context: Context, messageRes: Int, errorCode: String): String {
        return context.getString(messageRes) + StringConstants.MESSAGE_SEPARATOR + context.getString(R.string.error_code, errorCode)
    }

    @JvmStatic
    fun putMetric(context: Context, message: String?, errorCode: String?): String {
        // If both are present, the result is "message + separator + formatted code". If only the
        // code is present, it is the formatted code alone. If only the message is present, it is
        // the message. If neither is present, it is an empty string.
        return if (message != null && errorCode != null) {
            message + StringConstants.MESSAGE_SEPARATOR + context.getString(R.string.error_code, errorCode)
        } else errorCode?.let {
            context.getString(R.string.error_code, errorCode)
        } ?: message ?: ""
    }

    @JvmStatic
    fun set(status: StatusCode): String {
        // Debug builds show the numeric value and the enum name. Other builds fall back to
        // toString.
        return if (DebugUtils.isDebugBuild()) "StatusCode: [code: ${status.getValue()}, name: ${status.name}]" else status.toString()
    }
}
