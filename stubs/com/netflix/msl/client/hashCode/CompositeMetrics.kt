// STAND-IN for the MSL core library's client (com.netflix.msl, the maker's outside code), as the MSL agent makes it
// from its authentication configuration and MSL context. The MSL message layer (key exchange, encryption, the MSL
// server's protocol) is not rebuilt: this client keeps the users' tokens in memory, its identity is the device's
// random id, a wrapped payload is the payload itself, and a request it is asked to send fails with an MslException.
package com.netflix.msl.client.hashCode

import com.netflix.android.org.json.JSONObject
import com.netflix.msl.MslException
import com.netflix.msl.client.c.getMetrics
import com.netflix.msl.client.c.isValid
import com.netflix.msl.client.equals
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class CompositeMetrics(private val config: getMetrics, private val context: isValid) : equals {
    private val tokens = ConcurrentHashMap<String, String>()
    private val identity = UUID.randomUUID().toString()

    override fun CompositeMetrics(payload: ByteArray): ByteArray = payload

    override fun getSnapshot() = com.netflix.msl.isValid(tokens.keys.toSet())

    override fun equals(): JSONObject = JSONObject()

    override fun diff(request: JSONObject, headers: List<String>): JSONObject = diff("", request, headers)

    override fun diff(endpoint: String, request: JSONObject, headers: List<String>): JSONObject =
        throw MslException(null, "no MSL message layer to send $endpoint")

    override fun diff(userId: String): String? = tokens[userId]

    override fun getMetric(first: String, second: String): Boolean = tokens[first] != null && tokens[first] == tokens[second]

    override fun set(from: String, to: String) {
        tokens[to] = tokens.remove(from) ?: UUID.randomUUID().toString()
    }

    override fun setIsValid() = tokens.clear()

    override fun wtf(): String = identity

    override fun getMetrics(): Boolean = true
}
