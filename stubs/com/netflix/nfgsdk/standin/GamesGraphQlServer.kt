package com.netflix.nfgsdk.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN for the games GraphQL server, which is not rebuilt: a small HTTP endpoint on 127.0.0.1 for the
 * tests and the start. It takes the persisted-query POSTs that `GraphQLClient` sends (`operationName`,
 * `variables`, the operation id in `extensions.persistedQuery`), routes them by operation name to a handler
 * that answers from the request's variables and a small in-memory state, and returns the GraphQL JSON
 * reply. An operation it does not know gets a GraphQL error; a body that is not JSON gets HTTP 400.
 * Each group of operations is added with [route].
 */
class GamesGraphQlServer(port: Int = 0) {
    /** One request as the handlers see it. */
    class Request(val operationName: String, val variables: JSONObject, val headers: Map<String, String>)

    /** A handler's answer that becomes a GraphQL error (HTTP 200, no data). */
    class GraphQlError(message: String, val code: String) : Exception(message)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = ConcurrentHashMap<String, (Request) -> JSONObject>()

    /** The signed-in player (profile guid), or null when nobody is signed in. */
    @Volatile
    var signedInPlayer: String? = null

    /** SSO tokens handed out so far, by token, with the player each was made for. */
    val ssoTokens: MutableMap<String, String> = ConcurrentHashMap()

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/graphql"

    init {
        server.createContext("/graphql") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        route("NgpCreateSSOToken") {
            val player = signedInPlayer ?: throw GraphQlError("No player is signed in", "UNAUTHENTICATED")
            val token = UUID.randomUUID().toString()
            ssoTokens[token] = player
            JSONObject().put("createSSOToken", token)
        }
    }

    /** Answers [operationName] with [handler], which returns the reply's `data` object. */
    fun route(operationName: String, handler: (Request) -> JSONObject) {
        routes[operationName] = handler
    }

    fun start(): GamesGraphQlServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val json = try {
            JSONObject(body)
        } catch (e: Exception) {
            return reply(exchange, 400, JSONObject().put("message", "The request body is not JSON"))
        }
        val name = json.optString("operationName")
        val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() }
        val request = Request(name, json.optJSONObject("variables") ?: JSONObject(), headers)
        val handler = routes[name]
            ?: return reply(exchange, 200, error("Unknown operation $name", "PERSISTED_QUERY_NOT_FOUND"))
        val reply = try {
            JSONObject().put("data", handler(request))
        } catch (e: GraphQlError) {
            error(e.message.orEmpty(), e.code)
        }
        reply(exchange, 200, reply)
    }

    private fun error(message: String, code: String) = JSONObject()
        .put("data", JSONObject.NULL)
        .put("errors", JSONArray().put(JSONObject().put("message", message)
            .put("extensions", JSONObject().put("errorType", code).put("traceId", UUID.randomUUID().toString()))))

    private fun reply(exchange: HttpExchange, status: Int, json: JSONObject) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
