// STAND-IN for the MSL client library (com.netflix.msl.client, the maker's outside code), as AppBootClient calls
// it: the release of an exchange's connection.
package com.netflix.msl.client.util

import com.netflix.msl.client.ClientContext

object HandleUtils {
    @JvmStatic
    fun release(exchange: ClientContext.Exchange?) {
        (exchange?.connection as? AutoCloseable)?.close()
    }
}
