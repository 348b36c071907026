package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * Where a stored [Slot] stands, kept as the ordinal (the order is the stored value). The callers
 * name it also `db.SlotStatus` and `LocalState` (import aliases).
 */
enum class SlotState {
    REMOTE,
    LOCAL_IN_FLIGHT,
    LOCAL_OFFLINE_WAITING_UPLOAD,
    CONFLICT;

    companion object {
        /** The states of a save made here that the server has not taken yet. */
        @JvmStatic
        fun localStates(): List<Int> = listOf(LOCAL_IN_FLIGHT.ordinal, LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)

        @JvmStatic
        fun describe(state: Int): String = entries.getOrNull(state)?.name ?: "UNKNOWN($state)"
    }
}
