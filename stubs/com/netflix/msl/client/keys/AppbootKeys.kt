// STAND-IN for the MSL client library (com.netflix.msl.client, the maker's outside code), as AppBootClient calls
// it: the app boot keys the client trusts, a primary one and an optional fallback.
package com.netflix.msl.client.keys

/** An app boot key: its kind and its version (0 for the first). */
class AppbootKey(private val type: Type, private val version: Int) {
    enum class Type { RSA, ECC }

    fun getType(): Type = type

    fun getVersion(): Int = version
}

class AppbootKeySet(private val primary: AppbootKey, private val fallback: AppbootKey?) {
    fun getPrimary(): AppbootKey = primary

    fun getFallback(): AppbootKey? = fallback
}
