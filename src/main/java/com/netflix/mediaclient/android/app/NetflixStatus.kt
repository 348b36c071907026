package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode

/** A [Status] of one code and an optional message; each instance is its own status. */
open class NetflixStatus @JvmOverloads constructor(
    private val statusCode: StatusCode,
    private val message: String? = null
) : Status {
    override fun getStatusCode(): StatusCode = statusCode

    override fun getMessage(): String? = message

    override fun toString(): String = "Status(${statusCode.name}=${statusCode.getValue()}${message?.let { ", $it" } ?: ""})"
}
