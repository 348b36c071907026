/*
 * Stand-in for the cross-app NGP store: on a device, the games that embed the SDK share the device
 * id, the SSO token, the feature flags, the sign-out time and the device-id mutex through each
 * other's content providers, in other apps' processes. Here one in-memory store per process holds
 * the latest value of each, which NgpStoreApi reads and writes.
 */
package com.netflix.nfgsdk.internal.storage.cp

import java.util.concurrent.ConcurrentHashMap

object NgpStoreProvider {
    private val values = ConcurrentHashMap<String, Any>()

    fun read(key: String): Any? = values[key]

    fun write(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    /** Empties the store, as on a device where no game has written to it yet. */
    fun clear() = values.clear()
}
