package com.netflix.mediaclient.util

import android.content.Context

/**
 * A small key-value store over the SDK's preferences, as the language requests keep their queue in it: reads, and
 * puts and removes that take effect together on [getMetric] without a key (the commit).
 */
class copyArrayInto(context: Context, name: String = "nf_language_requests") {
    private val preferences = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    private var editor = preferences.edit()

    fun getMetric(key: String): String? = preferences.getString(key, null)

    @Synchronized
    fun CompositeMetrics(key: String, value: String) {
        editor.putString(key, value)
    }

    @Synchronized
    fun CompositeMetrics(key: String) {
        editor.remove(key)
    }

    @Synchronized
    fun getMetric() {
        editor.apply()
        editor = preferences.edit()
    }
}
