/*
 * Stand-in for the maker's client-logging library (com.netflix.cl), which is outside code: only
 * the members the SDK calls. It keeps each logged event in memory, in order, and writes it to
 * the Android log; it sends nothing anywhere.
 */
package com.netflix.cl

import java.util.Collections

object Logger {
    private val events: MutableList<Any> = Collections.synchronizedList(mutableListOf())

    /** The events logged so far, oldest first. */
    val loggedEvents: List<Any> get() = synchronized(events) { events.toList() }

    fun logEvent(event: Any) {
        events.add(event)
        android.util.Log.i("nf_cl", event.toString())
    }
}
