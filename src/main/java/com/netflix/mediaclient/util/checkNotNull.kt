/*
 * Stores and reads strings and longs in encrypted shared preferences, which are opened lazily on
 * first use. Each method wraps its work in runCatching, including key and file creation, and logs
 * any failure. On failure it returns a fallback: false for writes, null for string reads and -1
 * for long reads.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.netflix.mediaclient.Log

class checkNotNull(private val context: Context) {
    /**
     * Being lazy, the keystore key and the file are created on the first read or write, not in the
     * constructor. If creation throws, the next access tries again.
     */
    private val prefs = lazy { createPrefs(this) }

    @JvmField
    var putMetric: SharedPreferences? = null

    fun diff(key: String, value: String?): Boolean =
        runCatching {
            // apply() queues the write asynchronously, so true means the edit was accepted, not
            // that it reached disk.
            prefs.value.edit().putString(key, value).apply()
        }.map {
            true
        }.onFailure {
            Log.e(LOG_TAG, it, "Failed to save to string preferences!")
        }.getOrElse {
            false
        }

    fun CompositeMetrics(key: String): String? =
        runCatching {
            prefs.value.getString(key, null)
        }.onFailure {
            Log.e(LOG_TAG, it, "Failed to get string preferences!")
        }.getOrNull()

    fun diff(key: String, value: Long): Boolean =
        runCatching {
            prefs.value.edit().putLong(key, value).apply()
        }.map {
            true
        }.onFailure {
            Log.e(LOG_TAG, it, "Failed to save to long preferences!")
        }.getOrElse {
            false
        }

    /**
     * A missing key and a failed read both return -1, so a stored -1 cannot be told apart from
     * either.
     */
    fun diff(key: String): Long =
        runCatching {
            prefs.value.getLong(key, -1L)
        }.onFailure {
            Log.e(LOG_TAG, it, "Failed to get long preferences!")
        }.getOrElse {
            -1L
        }

    companion object set {
        private const val LOG_TAG = "nf_securepref"

        private fun createPrefs(owner: checkNotNull): SharedPreferences {
            // securely storing data using the app context
            val context = owner.context.applicationContext
            // getOrCreate reuses the existing AES-256-GCM master key or creates one. Keys are
            // encrypted deterministically with SIV so lookups by name still work, while values use
            // GCM.
            return MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC).let { masterKey ->
                EncryptedSharedPreferences.create(
                    "nfgsdk_encrypted_shared_prefs",
                    masterKey,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
            }
        }
    }
}
