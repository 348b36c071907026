/*
 * Holds an in-memory map of metric values by string key; its suspending methods each lock one
 * shared coroutine mutex, so concurrent coroutines change the map one at a time.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MetricStore {
    private val metrics: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Kotlin's Mutex is not reentrant, so nesting these calls inside a locked block would suspend
     * forever.
     */
    private val mutex: Mutex = Mutex()

    suspend fun keys(): Set<String> {
        return mutex.withLock {
            metrics.keys
        }
    }

    suspend fun put(key: String, value: Any?) {
        return mutex.withLock {
            metrics[key] = value
        }
    }

    fun clear() {
        metrics.clear()
    }

    suspend fun get(key: String): Any? {
        return mutex.withLock {
            metrics[key]
        }
    }

    suspend fun read(key: String): Any? {
        return mutex.withLock {
            metrics[key]
        }
    }

    /**
     * Returns null both when the key was absent and when it held null.
     */
    suspend fun remove(key: String): Any? {
        return mutex.withLock {
            metrics.remove(key)
        }
    }

    suspend fun size(): Int {
        return mutex.withLock {
            metrics.size
        }
    }
}
