// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code): its message control, which sends a
// request message to an address and gives back the reply. No MSL message layer runs here: the message's payload is
// written to the connection as it is (no encryption, integrity or key exchange) and the reply's bytes are read back.
package com.netflix.msl.client

import com.netflix.msl.client.message.AppbootMessageContext
import com.netflix.msl.io.Url

class MslControl {
    /** The reply's bytes; [url] is the request's address (a [Url]). */
    fun request(mslContext: Any?, messageContext: AppbootMessageContext, url: Any?): ByteArray {
        val connection = (url as Url).openConnection()
        connection.getOutputStream().use { it.write(messageContext.payload) }
        return connection.getInputStream().use { it.readBytes() }
    }
}
