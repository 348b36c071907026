/* Stand-in for the client-logging library's stored-slot kinds (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game

@Suppress("EnumEntryName")
enum class SlotStatus { local, remote, conflict }
