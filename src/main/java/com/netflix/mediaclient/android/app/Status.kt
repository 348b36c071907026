package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode

/** The outcome of a piece of platform work: its code, and a message when it has one. */
interface Status {
    fun getStatusCode(): StatusCode

    fun getMessage(): String?

    /** Whether the message is to be shown to the user; a status that keeps no such flag shows none. */
    fun shouldShowMessage(): Boolean = false

    fun hasMessage(): Boolean = !getMessage().isNullOrEmpty()

    fun isSucceeded(): Boolean = !getStatusCode().isFailure()

    fun isSuccess(): Boolean = isSucceeded()

    fun isError(): Boolean = getStatusCode().isFailure()
}
