package com.netflix.mediaclient.service.deviceauth.msl

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MSLRequest
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException

/** MSL's users' tokens as the other parts ask for them, and the requests that carry them. */
interface MslTokenSource {
    /** Whether a token is kept for [userId]. */
    fun hasToken(userId: String?): Boolean

    /** Whether [first] and [second] hold the same token. */
    fun verify(first: String, second: String): Boolean

    /** Moves the token kept under [first] to [second]. */
    @Throws(MslException::class)
    fun update(first: String, second: String)

    /** Drops every user's token. */
    fun invalidate()

    /** The MSL client's identity, or null when it cannot be read. */
    fun getClientValue(): String?

    /** The status an MSL error ends a request with. */
    fun toStatus(error: MslErrorException): Status

    fun describe(): String

    /** Sends [request] with MSL. */
    fun addRequest(request: MSLRequest)
}
