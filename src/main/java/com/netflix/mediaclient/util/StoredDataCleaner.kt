package com.netflix.mediaclient.util

import android.content.Context

/** Removes keys of the SDK's preferences (PreferenceUtils) in one commit; a marked key is set false. */
class StoredDataCleaner(context: Context) {
    private val editor = PreferenceUtils.prefs(context).edit()

    fun remove(key: String) {
        editor.remove(key)
    }

    fun mark(key: String) {
        editor.putBoolean(key, false)
    }

    fun commit() {
        editor.commit()
    }
}
