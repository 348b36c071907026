package com.netflix.nfgsdk.internal.cloudsave.db

import com.netflix.mediaclient.Log

/** A slot as it stands here: the local save ([local], a conflict first) and the server's copy. */
data class SlotPair(val local: Slot?, val remote: Slot?) {
    /** A local save that met a server copy it was not made over, both at hand. */
    val isConflict: Boolean
        get() = local != null && remote != null &&
            (local.state == SlotState.CONFLICT.ordinal || local.snapshotId != remote.snapshotId)

    /** A local save that waits for the server. */
    val hasPendingLocalChanges: Boolean get() = local != null && local.state != SlotState.CONFLICT.ordinal

    /** A conflict whose server copy is not stored: neither side can be shown. */
    val hasReadError: Boolean get() = local?.state == SlotState.CONFLICT.ordinal && remote == null

    /** What a read gives: the local save before the server's copy. */
    val resolvedSlot: Slot? get() = local ?: remote

    val currentSlot: Slot? get() = resolvedSlot

    fun log(tag: String) = Log.d(tag, "local: ${local?.slotId}/${local?.state}, remote: ${remote?.slotId}/${remote?.snapshotId}")

    companion object {
        /** A pair handed to the game as a conflict holds both sides. */
        fun check(pair: SlotPair) = require(pair.local != null && pair.remote != null) { "conflict without both sides: $pair" }
    }
}
