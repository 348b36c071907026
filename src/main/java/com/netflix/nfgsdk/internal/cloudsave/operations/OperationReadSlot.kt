/*
 * Reads one cloud save slot for a game title and returns its blob content, an error or a conflict
 * description. The read call tries the server when the network monitor reports online and
 * otherwise builds the answer from the local slot store. Any thrown exception is classified and
 * falls back to the offline path with that status. Online responses are first written into the
 * store. The store is then re-read, so every result comes from stored slot pairs rather than
 * straight from the response. A cleanup job on the store runs both before the read and after each
 * result is built.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as SlotStatus
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotPair
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.remote.MetricPutter as ReadSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotResponse as ReadSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.sync.PendingSyncer as OperationSyncSlot
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as SlotHelper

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

        // Cleanup runs before the slot pair is loaded, so stale rows for this game are not taken
        // into account.
        SlotHelper.cleanUpJob(gameId, store)

        return try {
            if (!network.isOnline()) {
                // The NETWORK status is passed in, and readOffline decides from its isSuccess flag
                // whether the local slots are loaded at all.
                readOffline(SlotStatus.NETWORK)
            } else {
                readOnline()
            }
        } catch (e: Exception) {
            Log.e(TAG, "OperationReadSlot exception $e")
            // The classified status decides what the offline fallback reports, so a failure still
            // yields a result instead of propagating.
            val status = SlotHelper.classify(e)
            reporter.logClError(status, e, operationId)
            readOffline(status)
        }
    }

    private suspend fun readOnline(): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "doOnlineRead")
        // The snapshot id is captured before the request. resolveConflict compares it with the
        // server's current id to detect whether the slot changed remotely in the meantime.
        val snapshotIdBeforeRead = SlotHelper.resolve(gameId, titleId, store)
        val response = ReadSlotRequest(titleId, userAgent, operationId).put()

        val status = response.responseStatus
        if (status == SlotStatus.OK || status == SlotStatus.BLOB_NAME_NOT_FOUND) {
            if (!SlotHelper.isRetryable(response.responseStatus)) {
                // A response with content replaces the stored REMOTE copy. A response without
                // content removes the REMOTE row, so the pair fetched below reflects the server
                // state.
                if (response.base64String != null) {
                    store.saveSlot(SlotHelper.createRemoteSlot(gameId, response))
                } else {
                    store.deleteSlot(gameId, titleId, SlotState.REMOTE.ordinal)
                }
            }
        }

        Log.d(TAG, "onlineReadResponse slot: ${response.slotId}  status: ${response.responseStatus}")
        // The pair is fetched after the store update, so it already holds the remote copy just
        // saved or deleted.
        val slots = SlotHelper.fetchPair(gameId, titleId, store)

        val resultStatus = response.responseStatus
        // Pending local changes are reconciled only when the server read itself succeeded. Any
        // other status goes straight to readSlotWithState with the server's error text.
        if ((resultStatus == SlotStatus.OK || resultStatus == SlotStatus.BLOB_NAME_NOT_FOUND) &&
            slots.hasPendingLocalChanges
        ) {
            return resolveConflict(response, slots, snapshotIdBeforeRead)
        }

        return readSlotWithState(response.responseStatus, slots, response.errorDescription, response.traceId)
    }

    private suspend fun readOffline(status: SlotStatus): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "getOfflineResult $status")
        var finalStatus = status
        // A non-success status yields an empty pair, so readSlotWithState takes its error branch
        // with that status code.
        val slots = if (!status.isSuccess) {
            SlotPair(null, null)
        } else {
            try {
                SlotHelper.fetchPair(gameId, titleId, store)
            } catch (e: Exception) {
                val exStatus = SlotHelper.classify(e)
                reporter.logClError(exStatus, e, operationId)
                // A store read failure overrides the incoming status, so the reported error
                // matches the exception.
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
        // The slot to log defaults to the current slot. It is replaced by the resolved slot only
        // on the success branch.
        var finalSlot: Slot? = slots.currentSlot
        val result: NetflixResult<ReadPlayerBlobResult>

        // A conflict is reported only while online and for a non-network status. In that case the
        // blob container is empty, and the conflict data carries the two versions.
        if (!status.isNetworkError && network.isOnline() && slots.isConflict) {
            result = NetflixResult.withData(
                ReadPlayerBlobResult(
                    Base64BlobContainer(null, null),
                    SlotHelper.toConflict(slots)
                )
            )
        } else if (status.isSuccess) {
            if (slots.hasReadError) {
                // The slot pair flagged a read error, so the fixed code -1001 is returned even
                // though the overall status was success.
                result = NetflixResult.withError(-1001, errorMessage)
            } else {
                finalSlot = slots.resolvedSlot

                // A null resolved slot still produces a success whose container has null content
                // and a null timestamp.
                result = finalSlot.toResult()
            }
        } else {
            result = NetflixResult.withError(status.code, errorMessage)
        }

        reporter.logClReadResponse(
            operationId,
            CloudSaveReadType.readId,
            titleId,
            finalSlot?.snapshotId,
            SlotStatus.fromResult(result),
            finalSlot?.remoteTimestamp,
            traceId
        )
        SlotHelper.cleanUpJob(gameId, store)
        return result
    }

    private suspend fun resolveConflict(
            response: ReadSlotResponse,
            slots: SlotPair,
            snapshotIdBeforeRead: String?
    ): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "handleReadConflict status: ${response.responseStatus}")
        Log.d(
                TAG,
                "snapshotIdBeforeRead: $snapshotIdBeforeRead, snapshotIdAfterRead ${response.currentSnapshotId}"
        )

        // For example, if the id read before the request was "a" and the server now reports "b",
        // the server changed during this read, so the local change cannot simply be uploaded.
        if (snapshotIdBeforeRead != response.currentSnapshotId) {
            Log.d(TAG, "Return conflict")
            if (slots.local != null &&
                slots.local.state == SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
            ) {
                // Keep the pending local change as a conflict copy and drop the waiting upload
                store.saveSlot(slots.local.copy(
                    state = SlotState.CONFLICT.ordinal, snapshotId = response.currentSnapshotId
                ))
                // The delete uses the state from the original local slot, because the copy saved
                // above now carries the CONFLICT state. Only the waiting-upload row is removed,
                // and the conflict copy is kept.
                store.deleteSlot(slots.local.userId, slots.local.slotId, slots.local.state)
            }
            val conflictSlots = SlotPair(slots.local, SlotHelper.createRemoteSlot(gameId, response))
            return readSlotWithState(SlotStatus.SLOT_CONFLICT, conflictSlots, null, response.traceId)
        }

        Log.d(TAG, "Return local slot")
        if (!network.isOnline()) {
            Log.d(TAG, "can't sync while offline, skipping")
        } else {
            // The snapshot id is unchanged, so the local change is pushed to the server tagged
            // with this operation's id.
            val localSlot = slots.local!!
            OperationSyncSlot(gameId, userAgent, store, reporter, network)
                .syncSlot(localSlot.copy(requestId = operationId))
        }
        // The pair is re-read after the sync, so the returned slot reflects whatever state the
        // sync left in the store.
        val refreshedSlots = SlotHelper.fetchPair(gameId, titleId, store)
        return readSlotWithState(SlotStatus.OK, refreshedSlots, null, response.traceId)
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationReadSlot"

        /**
         * This extension wraps a nullable slot into a success result, carrying its content and
         * remote timestamp with no conflict data.
         */
        private fun Slot?.toResult(): NetflixResult<ReadPlayerBlobResult> =
            NetflixResult.withData(
                ReadPlayerBlobResult(
                    Base64BlobContainer(
                        this?.content,
                        this?.remoteTimestamp
                    ),
                    null
                )
            )
    }
}
