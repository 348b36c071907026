/*
 * Stand-in for the maker's client-logging library (com.netflix.cl), which is outside code: only
 * the members the SDK calls. It keeps each logged event, session start and end in memory, in
 * order, and writes it to the Android log; it sends nothing anywhere.
 */
package com.netflix.cl

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object Logger {
    /** How a session that [startSession] opened ended, as recorded. */
    data class SessionEnded(val start: Any, val canceled: Boolean = false, val failed: Boolean = false)

    private val events: MutableList<Any> = Collections.synchronizedList(mutableListOf())
    private val ids = AtomicLong()
    private val sessions = ConcurrentHashMap<Long, Any>()
    private val contexts = ConcurrentHashMap<Long, Any>()

    /** The events logged so far, oldest first. */
    val loggedEvents: List<Any> get() = synchronized(events) { events.toList() }

    fun logEvent(event: Any) {
        events.add(event)
        android.util.Log.i("nf_cl", "$event, context ${contexts.values}")
    }

    private val sessionListeners = java.util.concurrent.CopyOnWriteArrayList<com.netflix.cl.util.SessionListener>()

    /** Tells [listeners] of each Session event that starts and ends from now on. */
    fun addSessionListeners(vararg listeners: com.netflix.cl.util.SessionListener) {
        sessionListeners.addAll(listeners)
    }

    fun startSession(event: Any): Long = ids.incrementAndGet().also {
        sessions[it] = event
        logEvent(event)
        if (event is com.netflix.cl.model.event.session.Session) {
            event.id = it
            sessionListeners.forEach { listener -> listener.onStartSession(event) }
        }
    }

    private fun ended(ended: SessionEnded) {
        logEvent(ended)
        (ended.start as? com.netflix.cl.model.event.session.Session)?.let { s -> sessionListeners.forEach { it.onEndSession(s, ended) } }
    }

    fun endSession(sessionId: Long) {
        sessions.remove(sessionId)?.let { ended(SessionEnded(it, canceled = false)) }
    }

    /** Ends a session with an event that says how it ended. */
    fun endSession(endEvent: Any) = logEvent(endEvent)

    fun cancelSession(sessionId: Long) {
        sessions.remove(sessionId)?.let { ended(SessionEnded(it, canceled = true)) }
    }

    /** Ends a session as failed. */
    fun failSession(sessionId: Long) {
        sessions.remove(sessionId)?.let { ended(SessionEnded(it, canceled = false, failed = true)) }
    }

    /** Whether a session whose event is named [name] is open. */
    fun existExclusiveSession(name: String): Boolean = openSession(name) != null

    /** The id of the open session whose event is named [name]. */
    internal fun openSession(name: String): Long? =
        sessions.entries.firstOrNull { it.value.javaClass.simpleName == name }?.key

    /** Adds a context that later events are logged with, until [removeContext]. */
    fun addContext(context: Any): Long = ids.incrementAndGet().also { contexts[it] = context }

    /** The contexts that later events are logged with, as added. */
    val activeContexts: List<Any> get() = contexts.values.toList()

    fun removeContext(contextId: Long) {
        contexts.remove(contextId)
    }

    /** Events are written as they come, so there is nothing held back to flush. */
    fun flush() {}
}
