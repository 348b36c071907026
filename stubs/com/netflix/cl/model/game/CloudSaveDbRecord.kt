/* Stand-in for the client-logging library's record of one stored cloud-save slot (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game

data class CloudSaveDbRecord(
    val slotId: String,
    val size: Double?,
    val status: SlotStatus,
    val snapshotId: String?,
    val requestId: String?,
    val timestamp: String?
)
