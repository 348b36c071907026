/*
 * Keeps the last push token under one key of a private preferences file. saveToken logs first and
 * then writes with apply, so the value is in memory at once and goes to disk in the background.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import com.netflix.games.logging.LogSink
import com.netflix.games.messaging.api.TokenStorage

/** Keeps the push token in the SDK's preferences. */
class DefaultTokenStorage(context: Context, private val metrics: LogSink) : TokenStorage {
    private val preferences = context.getSharedPreferences("nf_push_token", Context.MODE_PRIVATE)

    /**
     * Null until a token has been saved.
     */
    override fun getToken(): String? = preferences.getString(KEY, null)

    override fun saveToken(token: String) {
        metrics.log("DefaultTokenStorage", "saveToken")
        preferences.edit().putString(KEY, token).apply()
    }

    private companion object {
        const val KEY = "token"
    }
}
