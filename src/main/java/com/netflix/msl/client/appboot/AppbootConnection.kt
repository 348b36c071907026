package com.netflix.msl.client.appboot

import com.netflix.msl.client.ClientContext
import com.netflix.msl.io.Url
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app boot request's connection: an HTTP POST to the app boot URL, which MSL's message control writes the
 * request to and reads the reply from. [sentTokenizers] collects each connection that was opened.
 */
class AppbootConnection(
    private val platform: ClientContext.Platform,
    private val transport: Any?,
    private val url: URL,
    private val sentTokenizers: MutableList<Any>?,
) : Url, AutoCloseable {
    private var connection: HttpURLConnection? = null

    override fun openConnection(): Url.Connection {
        val http = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
        }
        connection = http
        sentTokenizers?.add(url)
        return object : Url.Connection {
            override fun getOutputStream(): OutputStream = http.outputStream

            override fun getInputStream(): InputStream = http.inputStream
        }
    }

    override fun close() {
        connection?.disconnect()
    }
}
