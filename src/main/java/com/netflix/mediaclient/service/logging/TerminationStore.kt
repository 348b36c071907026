package com.netflix.mediaclient.service.logging

import android.content.Context

/** Keeps the last game termination (its JSON) in the app's preferences, so that it outlives the process that ended. */
object TerminationStore {
    private const val PREFS = "nf_termination"
    private const val KEY = "game_termination"

    fun save(context: Context, json: String) {
        // commit, not apply: the process is about to end.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, json).commit()
    }
}
