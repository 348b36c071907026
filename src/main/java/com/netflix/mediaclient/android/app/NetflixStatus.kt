package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode

/**
 * A [Status] of one code and an optional message, which a request may set later together with
 * whether it is to be shown to the user. Each instance is its own status.
 */
open class NetflixStatus @JvmOverloads constructor(
    private val statusCode: StatusCode,
    private var message: String? = null
) : Status {
    private var showMessage = false

    /** The failure that the status was made from, when it came from one. */
    var error: Throwable? = null

    override fun getStatusCode(): StatusCode = statusCode

    override fun getMessage(): String? = message

    fun setMessage(message: String?) {
        this.message = message
    }

    override fun shouldShowMessage(): Boolean = showMessage

    fun setShowMessage(show: Boolean) {
        showMessage = show
    }

    override fun toString(): String =
        "Status(${statusCode.name}=${statusCode.getValue()}${message?.let { ", $it" } ?: ""}${if (showMessage) ", shown" else ""})"
}
