package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One stored copy of a game's save slot for a profile: the server's copy ([SlotState.REMOTE]), a
 * local save on its way or waiting for the network, or a local save that met a newer server copy
 * ([SlotState.CONFLICT]). [state] is the [SlotState] ordinal; a profile has at most one row of a
 * slot in each state. [requestId] ties a local row to the request that wrote it.
 */
@Entity(tableName = "slot_table", primaryKeys = ["user_id", "slot_id", "state"])
data class Slot(
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "slot_id") val slotId: String,
    @ColumnInfo(name = "content") val content: String?,
    @ColumnInfo(name = "state") var state: Int,
    @ColumnInfo(name = "snapshot_id") val snapshotId: String?,
    @ColumnInfo(name = "request_id") val requestId: String?,
    @ColumnInfo(name = "remote_timestamp") var remoteTimestamp: String?,
) {
    /** A local row without content: the slot was deleted here and the server is yet to hear it. */
    val isPendingDelete: Boolean get() = content == null && state != SlotState.REMOTE.ordinal
}
