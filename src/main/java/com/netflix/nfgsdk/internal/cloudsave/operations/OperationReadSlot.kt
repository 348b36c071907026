package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.SlotStatus
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotPair
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.remote.ReadSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.remote.ReadSlotResponse

/**
 * Reads a cloud save slot, from the server when online and from the local store otherwise.
 */
internal class OperationReadSlot(
    private val gameId: String,
    private val titleId: String,
    private val userAgent: UserAgent,
    private val store: SlotDao,
    private val reporter: CloudSaveLogger,
    private val operationId: String,
    private val network: NetworkMonitor,
) {
    suspend fun read(): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "$gameId, $titleId, $operationId")

        SlotHelper.logSlots(gameId, store)

        return try {
            if (!network.isConnected()) {
                readOffline(SlotStatus.NETWORK)
            } else {
                readOnline()
            }
        } catch (e: Exception) {
            Log.e(TAG, "OperationReadSlot exception $e")
            val status = SlotHelper.statusFromException(e)
            reporter.logException(status, e, operationId)
            // Any failure, including from the online path, falls back to the local store with a
            // status derived from the exception.
            readOffline(status)
        }
    }

    private suspend fun readOnline(): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "doOnlineRead")
        // Read before the request so resolveConflict can compare it with the snapshot id the
        // server returns.
        val snapshotIdBeforeRead = SlotHelper.getSnapshotId(gameId, titleId, store)
        val response = ReadSlotRequest(titleId, userAgent, operationId).execute()

        val status = response.status
        if (status == SlotStatus.OK || status == SlotStatus.BLOB_NAME_NOT_FOUND) {
            if (!SlotHelper.shouldSkipLocalUpdate(response.status)) {
                if (response.data != null) {
                    store.upsert(SlotHelper.toSlot(gameId, response))
                } else {
                    // The server has no data, so the REMOTE row is removed to match it.
                    store.delete(gameId, titleId, SlotState.REMOTE.ordinal)
                }
            }
        }

        Log.d(TAG, "onlineReadResponse slot: ${response.slot}  status: ${response.status}")
        // Reloaded after the upsert or delete so the pair reflects this response.
        val slots = SlotHelper.loadSlots(gameId, titleId, store)

        val resultStatus = response.status
        if ((resultStatus == SlotStatus.OK || resultStatus == SlotStatus.BLOB_NAME_NOT_FOUND) &&
            slots.hasPendingLocalChanges
        ) {
            return resolveConflict(response, slots, snapshotIdBeforeRead)
        }

        return readSlotWithState(response.status, slots, response.errorMessage, response.traceId)
    }

    private suspend fun readOffline(status: SlotStatus): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "getOfflineResult $status")
        var finalStatus = status
        // A non-success status skips the store, so the result is an error carrying that status
        // code.
        val slots = if (!status.isSuccess) {
            SlotPair(null, null)
        } else {
            try {
                SlotHelper.loadSlots(gameId, titleId, store)
            } catch (e: Exception) {
                val exStatus = SlotHelper.statusFromException(e)
                reporter.logException(exStatus, e, operationId)
                finalStatus = exStatus
                SlotPair(null, null)
            }
        }

        return readSlotWithState(finalStatus, slots, null, null)
    }

    private suspend fun readSlotWithState(
            status: SlotStatus,
            slots: SlotPair,
            errorMessage: String?,
            traceId: String?
    ): NetflixResult<ReadPlayerBlobResult> {
        slots.log(TAG)
        var finalSlot: Slot? = slots.currentSlot
        val result: NetflixResult<ReadPlayerBlobResult>

        // A conflict is reported only while connected and without a network error, and it takes
        // priority over both success and error.
        if (!status.isNetworkError && network.isConnected() && slots.isConflict) {
            result = NetflixResult.withData(
                ReadPlayerBlobResult(
                    Base64BlobContainer(null, null),
                    SlotHelper.toConflict(slots)
                )
            )
        } else if (status.isSuccess) {
            // A read error in the local pair overrides a success status.
            if (slots.hasReadError) {
                result = NetflixResult.withError(-1001, errorMessage)
            } else {
                finalSlot = slots.resolvedSlot

                result = finalSlot.toResult()
            }
        } else {
            result = NetflixResult.withError(status.code, errorMessage)
        }

        reporter.logReadSlot(
            operationId,
            CloudSaveReadType.readId,
            titleId,
            finalSlot?.version,
            SlotStatus.fromResult(result),
            finalSlot?.checksum,
            traceId
        )
        SlotHelper.logSlots(gameId, store)
        return result
    }

    private suspend fun resolveConflict(
            response: ReadSlotResponse,
            slots: SlotPair,
            snapshotIdBeforeRead: String?
    ): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "handleReadConflict status: ${response.status}")
        Log.d(
                TAG,
                "snapshotIdBeforeRead: $snapshotIdBeforeRead, snapshotIdAfterRead ${response.snapshotId}"
        )

        // A different snapshot id means the server copy changed after the last local view of it,
        // so the pending local change is returned as a conflict instead of being uploaded over it.
        if (snapshotIdBeforeRead != response.snapshotId) {
            Log.d(TAG, "Return conflict")
            if (slots.localSlot != null &&
                slots.localSlot.state == SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
            ) {
                // Keep the pending local change as a conflict copy and drop the waiting upload
                store.insert(slots.localSlot.copy(
                    state = SlotState.CONFLICT.ordinal
                ))
                // Deletes by the original waiting-upload state, not the copy's conflict state.
                store.delete(slots.localSlot.gameId, slots.localSlot.titleId, slots.localSlot.state)
            }
            val conflictSlots = SlotPair(slots.localSlot, SlotHelper.toSlot(gameId, response))
            return readSlotWithState(SlotStatus.SLOT_CONFLICT, conflictSlots, null, response.traceId)
        }

        Log.d(TAG, "Return local slot")
        if (!network.isConnected()) {
            Log.d(TAG, "can't sync while offline, skipping")
        } else {
            // Reached only when hasPendingLocalChanges held; if localSlot is still null this
            // throws, and read() falls back to readOffline.
            val localSlot = slots.localSlot!!
            OperationSyncSlot(gameId, userAgent, store, reporter, network)
                .sync(localSlot.copy(uploadTrigger = operationId))
        }
        // Reloaded because the sync may have changed the stored slots.
        val refreshedSlots = SlotHelper.loadSlots(gameId, titleId, store)
        return readSlotWithState(SlotStatus.OK, refreshedSlots, null, response.traceId)
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationReadSlot"

        private fun Slot?.toResult(): NetflixResult<ReadPlayerBlobResult> =
            NetflixResult.withData(
                ReadPlayerBlobResult(
                    Base64BlobContainer(
                        this?.data,
                        this?.checksum
                    ),
                    null
                )
            )
    }
}
