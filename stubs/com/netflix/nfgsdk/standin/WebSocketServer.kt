package com.netflix.nfgsdk.standin

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN for the websocket server (push and NRTS), which is not rebuilt: a websocket endpoint on 127.0.0.1 for
 * the tests and the start, with only what the SDK's socket uses (text frames, close, ping). A client first sends
 * its auth (`{"type":"auth","token":...}`), which [acceptsToken] checks; the answer is `{"type":"auth","success":..}`.
 * "ping" is answered with "ECHO ping". Once authenticated, an NRTS subscribe
 * (`{"category":"nrts","type":"subscribe","payload":{"operationId","topics"}}`) gets one id per topic, answered as
 * `{"category":"nrts","type":"subscribeResponse","operationId","items":[{"id","success"}]}`; [publish] sends an
 * event of a topic (`{"category":"nrts","type":"event","subscriptionId","topic","payload"}`) to each subscription of it.
 */
class WebSocketServer(private val acceptsToken: (String) -> Boolean = { it.isNotEmpty() }) {
    /** One client's socket, its handshake headers and its subscriptions (topic JSON by id). */
    inner class Connection(private val socket: Socket, val headers: Map<String, String>) {
        @Volatile
        var authenticated = false
        val subscriptions = mutableMapOf<String, JSONObject>()
        private val output: OutputStream = socket.getOutputStream()

        @Synchronized
        fun send(text: String) = writeFrame(TEXT, text.toByteArray())

        @Synchronized
        fun writeFrame(opcode: Int, payload: ByteArray) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> output.write(byteArrayOf(126, (payload.size shr 8).toByte(), payload.size.toByte()))
                else -> output.write(byteArrayOf(127, 0, 0, 0, 0) + (24 downTo 0 step 8).map { (payload.size shr it).toByte() })
            }
            output.write(payload)
            output.flush()
        }

        /** Asks the client to close, as the server does before going away. */
        fun requestClose() = send("_CLOSE_")

        fun close() = socket.close()
    }

    private val server = ServerSocket(0, 0, InetAddress.getLoopbackAddress())
    val connections = CopyOnWriteArrayList<Connection>()
    /** Every text message received, in order. */
    val received = CopyOnWriteArrayList<String>()
    private val nextId = AtomicInteger(1)

    val url: String
        get() = "ws://127.0.0.1:${server.localPort}/ws"

    fun start(): WebSocketServer {
        Thread({
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                Thread({ runCatching { serve(socket) } }, "ws-standin-client").apply { isDaemon = true }.start()
            }
        }, "ws-standin").apply { isDaemon = true }.start()
        return this
    }

    fun stop() {
        server.close()
        connections.forEach { runCatching { it.close() } }
    }

    /** Sends an event of the topic named [topicName] to each subscription whose topic has that name. */
    fun publish(topicName: String, payload: JSONObject): Int {
        var sent = 0
        connections.filter { it.authenticated }.forEach { connection ->
            synchronized(connection.subscriptions) { connection.subscriptions.filterValues { it.optString("name") == topicName }.toMap() }
                .forEach { (id, topic) ->
                    connection.send(JSONObject().put("category", "nrts").put("type", "event").put("subscriptionId", id)
                        .put("topic", topic).put("payload", payload).toString())
                    sent++
                }
        }
        return sent
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val headers = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.drop(1)
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        // Only Sec-WebSocket-Key is checked, and a request without it is closed with no reply. RFC
        // 6455 has a server also check the method, Upgrade, Connection and Sec-WebSocket-Version,
        // and answer a bad handshake with an HTTP error such as 400.
        val key = headers["sec-websocket-key"] ?: return socket.close()
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray()))
        socket.getOutputStream().apply {
            write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            flush()
        }
        val connection = Connection(socket, headers)
        connections.add(connection)
        try {
            while (true) {
                val first = input.read()
                if (first < 0) break
                val second = input.readUnsignedByte()
                val length = when (val len = second and 0x7f) {
                    126 -> input.readUnsignedShort().toLong()
                    127 -> input.readLong()
                    else -> len.toLong()
                }
                // An unmasked client frame is read as it is, whereas RFC 6455 requires a server to
                // close the connection on one.
                val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                val payload = ByteArray(length.toInt()).also(input::readFully)
                payload.indices.forEach { payload[it] = (payload[it].toInt() xor mask[it % 4].toInt()).toByte() }
                // The FIN bit is never read, and continuation and binary frames fall through
                // unhandled. A fragmented text message therefore reaches onText as its first
                // fragment only, unlike RFC 6455, which joins the parts into one message.
                when (first and 0x0f) {
                    TEXT -> onText(connection, String(payload))
                    CLOSE -> {
                        connection.writeFrame(CLOSE, payload.copyOf(minOf(2, payload.size)))
                        break
                    }
                    PING -> connection.writeFrame(PONG, payload)
                }
            }
        } finally {
            connections.remove(connection)
            socket.close()
        }
    }

    private fun onText(connection: Connection, text: String) {
        received.add(text)
        if (text == "ping") return connection.send("ECHO ping")
        val json = runCatching { JSONObject(text) }.getOrNull() ?: return
        when {
            json.optString("type") == "auth" -> {
                connection.authenticated = acceptsToken(json.optString("token"))
                connection.send(JSONObject().put("type", "auth").put("success", connection.authenticated).toString())
            }
            json.optString("category") == "nrts" && json.optString("type") == "subscribe" && connection.authenticated -> {
                val payload = json.getJSONObject("payload")
                val topics = payload.getJSONArray("topics")
                val items = JSONArray()
                for (i in 0 until topics.length()) {
                    val id = "S-${nextId.getAndIncrement()}"
                    synchronized(connection.subscriptions) { connection.subscriptions[id] = topics.getJSONObject(i) }
                    items.put(JSONObject().put("id", id).put("success", true))
                }
                connection.send(JSONObject().put("category", "nrts").put("type", "subscribeResponse")
                    .put("operationId", payload.getString("operationId")).put("items", items).toString())
            }
        }
    }

    private fun readLine(input: DataInputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    private companion object {
        const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        const val TEXT = 1
        const val CLOSE = 8
        const val PING = 9
        const val PONG = 10
    }
}
