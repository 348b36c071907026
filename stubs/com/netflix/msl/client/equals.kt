// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as the MSL agent calls it: the MSL
// client, under the scrambled names its callers use.
package com.netflix.msl.client

import com.netflix.android.org.json.JSONObject
import com.netflix.msl.MslException

/** An MSL client: it wraps payloads, sends requests and keeps the users' MSL tokens by user id. */
interface equals {
    /** [payload] wrapped for the MSL server. */
    fun CompositeMetrics(payload: ByteArray): ByteArray?

    /** What the client holds now. */
    fun getSnapshot(): com.netflix.msl.isValid

    /** A new request, or null when the client cannot make one. */
    fun equals(): JSONObject?

    /** Sends [request] to the default endpoint with [headers]; the server's reply. */
    @Throws(MslException::class)
    fun diff(request: JSONObject, headers: List<String>): JSONObject

    /** Sends [request] to [endpoint] with [headers]; the server's reply. */
    @Throws(MslException::class)
    fun diff(endpoint: String, request: JSONObject, headers: List<String>): JSONObject

    /** The token kept under [userId], or null. */
    fun diff(userId: String): String?

    /** Whether [first] and [second] hold the same token. */
    fun getMetric(first: String, second: String): Boolean

    /** Moves the token kept under [from] to [to]. */
    @Throws(MslException::class)
    fun set(from: String, to: String)

    /** Drops every user's token. */
    fun setIsValid()

    /** The client's own identity, or null before it has one. */
    fun wtf(): String?

    /** Whether the client is ready to send. */
    fun getMetrics(): Boolean
}
