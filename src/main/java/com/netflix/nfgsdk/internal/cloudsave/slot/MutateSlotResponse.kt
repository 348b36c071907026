/*
 * Holds the outcome both slot request classes return, pairing a status with the ids, data and
 * timestamps the server sent back.
 */
package com.netflix.nfgsdk.internal.cloudsave.slot

import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as ResponseStatus

data class MutateSlotResponse(
    val responseStatus: ResponseStatus,
    val slotId: String,
    val currentSnapshotId: String?,
    val base64String: String?,
    val errorDescription: String?,
    val requestUuid: String,
    val remoteTimestamp: String?,
    val traceId: String?,
)
