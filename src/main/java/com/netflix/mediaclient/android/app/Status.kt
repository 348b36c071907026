package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode

/** The outcome of a piece of platform work: its code, and a message when it has one. */
interface Status {
    fun getStatusCode(): StatusCode

    fun getMessage(): String?

    fun hasMessage(): Boolean = !getMessage().isNullOrEmpty()

    fun isSucceeded(): Boolean = !getStatusCode().isFailure()

    fun isError(): Boolean = getStatusCode().isFailure()
}
