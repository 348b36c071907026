package com.netflix.msl.client.appboot

import com.netflix.msl.client.ClientContext
import java.io.IOException

/** Base of the MSL clients: the context they run with, and the reply of an exchange. */
abstract class MslClientBase(@JvmField protected val context: ClientContext) {
    /** The reply that an exchange read. */
    class Response(@JvmField val body: ByteArray)

    @Throws(IOException::class)
    protected fun readResponse(exchange: ClientContext.Exchange): Response =
        Response(exchange.response as? ByteArray ?: throw IOException("The exchange got no reply"))
}
