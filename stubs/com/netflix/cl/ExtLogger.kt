/*
 * STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the calls that
 * end an exclusive session (one that runs at most once at a time) by its event's name. It ends the
 * open session of that name that Logger holds; nothing is sent.
 */
package com.netflix.cl

class ExtLogger private constructor() {
    fun endExclusiveAction(name: String) {
        Logger.openSession(name)?.let { Logger.endSession(it) }
    }

    fun cancelExclusiveAction(name: String) {
        Logger.openSession(name)?.let { Logger.cancelSession(it) }
    }

    /** Ends the session as failed; the caller hands no error. */
    fun failedExclusiveAction(name: String, error: Any?) {
        Logger.openSession(name)?.let { Logger.failSession(it) }
    }

    companion object {
        @JvmField
        val INSTANCE = ExtLogger()
    }
}
