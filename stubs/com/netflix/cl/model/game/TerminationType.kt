/* Stand-in for the client-logging library's kinds of game termination (see com.netflix.cl.Logger); only the one the SDK names. */
package com.netflix.cl.model.game

@Suppress("EnumEntryName")
enum class TerminationType {
    crash
}
