package com.netflix.msl.client

import com.netflix.msl.client.keys.AppbootKey
import com.netflix.msl.client.keys.AppbootKeySet
import java.net.URL

/**
 * What an MSL client request runs with: its configuration (the app boot id and keys, the recipient), the platform and
 * its environment (the servers' addresses), the trust store the app boot fills, the identities, the transport and the
 * message control that sends the requests.
 */
class ClientContext(
    private val config: Config,
    private val platform: Platform,
    private val trustStore: TrustStore,
    private val mslControl: MslControl,
    private val entityIdentity: String? = null,
    private val userIdentity: String? = null,
    private val transport: Any? = null,
    private val mslContext: Any? = null,
) {
    fun getConfig(): Config = config

    fun getPlatform(): Platform = platform

    fun getTrustStore(): TrustStore = trustStore

    fun getMslControl(): MslControl = mslControl

    fun getEntityIdentity(): String? = entityIdentity

    fun getUserIdentity(): String? = userIdentity

    fun getTransport(): Any? = transport

    fun getMslContext(): Any? = mslContext

    /** One request's connection and its reply, released once read. */
    class Exchange {
        @JvmField
        var connection: Any? = null

        @JvmField
        var response: Any? = null
    }

    class Config(private val appbootId: String, private val keys: AppbootKeySet, private val recipient: String? = null) {
        fun getAppbootId(): String = appbootId

        fun getKeyProvider(): KeyProvider = KeyProvider { keys }

        fun getKeyRequestData(): Any? = null

        fun getRecipient(): String? = recipient
    }

    fun interface KeyProvider {
        fun getKeys(): AppbootKeySet
    }

    /** The platform the client runs on: its environment, and where its errors are logged. */
    interface Platform {
        fun getEnvironment(): Environment

        fun logError(message: String, error: Throwable, data: Map<String, String>)
    }

    /** The servers of the environment: the app boot server of an app boot id. */
    interface Environment {
        fun hasUiContext(): Boolean

        fun getAppbootUrl(appbootId: String): URL
    }
}

/** Which app boot key to use: the primary one until a request with it failed, then the fallback, when there is one. */
class KeyFailover(private val primary: AppbootKey.Type, private val fallback: AppbootKey.Type?) {
    @Volatile
    private var failed = false

    fun shouldUseFallback(): Boolean = failed && fallback != null

    fun recordFailure(failure: Failure) {
        failed = true
    }

    /** A failed app boot request, and whether the app had a screen when it failed. */
    class Failure(val error: Throwable, val hasUiContext: Boolean)
}

/** The keys the MSL client trusts, by name, as the app boot answers them. */
class TrustStore {
    private val keys = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun addKey(name: String, key: String) {
        keys[name] = key
    }

    fun getKey(name: String): String? = keys[name]
}
