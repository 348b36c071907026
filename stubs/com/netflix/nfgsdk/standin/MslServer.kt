package com.netflix.nfgsdk.standin

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * STAND-IN for the MSL server, which is not rebuilt: its app boot endpoint on 127.0.0.1 (`<url>/appboot/<id>`), at
 * the address the SDK setting `mslEndpoint` names. It keeps each request it got (the client's trust store hashes) and
 * answers with the trust store keys it holds ([trustStoreKeys]), as `{"msltruststore":{"keys":{name: key}}}`. No MSL
 * message layer runs: the request and the answer are the plain JSON.
 */
class MslServer {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val trustStoreKeys: MutableMap<String, String> = ConcurrentHashMap()
    val appbootRequests = CopyOnWriteArrayList<JSONObject>()

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/appboot/") { exchange ->
            try {
                appbootRequests.add(JSONObject(exchange.requestBody.readBytes().decodeToString()))
                val body = JSONObject().put("msltruststore", JSONObject().put("keys", JSONObject(trustStoreKeys as Map<*, *>)))
                    .toString().toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): MslServer = apply { server.start() }

    fun stop() = server.stop(0)
}
