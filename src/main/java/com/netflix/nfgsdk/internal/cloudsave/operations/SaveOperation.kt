/*
 * Uploads one cloud-save slot and brings the local slot database in line with the server's answer.
 * upload resolves the latest snapshot id from the store, sends a mutate request and passes the
 * response to process. process branches on the response status to store the server's slot, record
 * a conflict, hold the save for a later upload, or drop rows. Subclasses supply createResult,
 * which turns each branch's status, ids, slot pair and error text into a NetflixResult<T>, and may
 * override syncSlot. Every method works on the remoteId, slotName and store given to the
 * constructor.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.games.NetflixResult
import com.netflix.games.internal.Timestamps
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotResponse as SaveResponse
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotRequest as UploadRequest
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotPair as SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState as SlotStatus
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as SlotStore
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as SaveErrorReporter
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as SlotSync

abstract class SaveOperation<T>(
    protected val localId: String,
    protected val remoteId: String,
    protected val slotName: String,
    protected val saveRequest: SaveErrorReporter,
    protected val userAgent: UserAgent,
    protected val saveStore: SlotStore
) {

    /**
     * Maps one server response onto store writes and a result; slot is the row that was just
     * uploaded.
     */
    @Throws(DatabaseException::class)
    private suspend fun process(
        slot: Slot,
        message: SaveResponse
    ): NetflixResult<T> {
        // A local copy exists if the snapshot is known or a slot is still held locally
        var hasLocalCopy = saveStore.getSlot(remoteId, message.slotId, message.requestUuid) != null
        if (!hasLocalCopy) {
            // When no row matches the request id, any row of this slot in one of the local states
            // also counts.
            hasLocalCopy = saveStore.getSlot(remoteId, message.slotId, SlotStatus.localStates()) != null
        }

        return when (message.responseStatus) {
            CloudSaveStatus.OK -> {
                if (hasLocalCopy) {
                    // The slot's local and conflict rows are dropped only when a local copy exists:
                    // the server now holds this save. The server's slot is stored in either case.
                    saveStore.deleteOtherStateSlot(remoteId, slotName, SlotStatus.REMOTE.ordinal)
                }
                saveStore.saveSlot(SlotSync.createRemoteSlot(remoteId, message))
                // The result carries the server's current snapshot id, so the caller learns which
                // snapshot its save became.
                createResult(
                    CloudSaveStatus.OK,
                    message.slotId,
                    message.currentSnapshotId,
                    null,
                    null,
                    message.requestUuid
                )
            }

            CloudSaveStatus.SLOT_CONFLICT -> {
                // The server's version is stored first in both cases, so the remote side exists
                // when the pair is read below.
                saveStore.saveSlot(SlotSync.createRemoteSlot(remoteId, message))
                if (!hasLocalCopy) {
                    // With no local copy there is nothing to conflict with, so the status is
                    // reported as NETWORK instead of SLOT_CONFLICT.
                    createResult(
                        CloudSaveStatus.NETWORK,
                        message.slotId,
                        message.currentSnapshotId,
                        null,
                        null,
                        message.requestUuid
                    )
                } else {
                    saveStore.deleteSlot(remoteId, slotName, message.requestUuid)
                    // The uploaded row becomes a conflict row stamped with the server's snapshot:
                    // a row based on snapshot 4, sent to a server at snapshot 5, is stored as a
                    // conflict row with snapshot 5.
                    saveStore.saveSlot(SlotSync.toConflictSlot(remoteId, slot.copy(snapshotId = message.currentSnapshotId)))
                    val state = SlotSync.fetchPair(remoteId, slotName, saveStore)
                    // The result uses slotName and the snapshot id from the freshly read pair, not
                    // the response's slotId.
                    createResult(
                        message.responseStatus,
                        slotName,
                        state.remote?.snapshotId,
                        state,
                        null,
                        message.requestUuid
                    )
                }
            }

            CloudSaveStatus.BLOB_SIZE_LIMIT_EXCEEDED,
            CloudSaveStatus.BLOB_LIMIT_EXCEEDED,
            CloudSaveStatus.PLAYER_NOT_SELECTED,
            CloudSaveStatus.BLOB_NAME_INVALID -> {
                // Rows of this slot still marked in flight are removed before the uploaded row is
                // re-marked below.
                saveStore.deleteSlot(remoteId, slotName, SlotStatus.LOCAL_IN_FLIGHT.ordinal)
                // Keeps the save locally so it can be uploaded later
                slot.state = SlotStatus.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
                saveStore.updateSlot(slot)
                // The server's error description reaches createResult through its route parameter.
                createResult(
                    message.responseStatus,
                    message.slotId,
                    message.currentSnapshotId,
                    null,
                    message.errorDescription,
                    message.requestUuid
                )
            }

            CloudSaveStatus.BLOB_NAME_NOT_FOUND -> {
                // Both the uploaded row (only when one matched) and the cached remote row of this
                // slot are removed.
                if (hasLocalCopy) {
                    saveStore.deleteSlot(remoteId, slotName, message.requestUuid)
                }
                saveStore.deleteSlot(remoteId, slotName, SlotStatus.REMOTE.ordinal)
                createResult(
                    message.responseStatus,
                    message.slotId,
                    message.currentSnapshotId,
                    null,
                    message.errorDescription,
                    message.requestUuid
                )
            }

            else -> {
                // Any other status is logged with localId. The save is kept locally through
                // syncSlot, with recreated set so its remote timestamp resets to now.
                saveRequest.logClError(message.responseStatus, null, localId)
                syncSlot(slot, true)
                // Reported as OK with no snapshot id.
                createResult(
                    CloudSaveStatus.OK,
                    slotName,
                    null,
                    null,
                    null,
                    message.requestUuid
                )
            }
        }
    }

    /**
     * Keeps slot as the local copy: removes this slot's remote row, writes slot back, then runs
     * SlotSync.cleanUpJob on the store.
     */
    @Throws(DatabaseException::class)
    open suspend fun syncSlot(slot: Slot, recreated: Boolean) {
        if (recreated) {
            slot.remoteTimestamp = Timestamps.now()
        }
        saveStore.deleteSlot(remoteId, slotName, SlotStatus.REMOTE.ordinal)
        saveStore.updateSlot(slot)
        SlotSync.cleanUpJob(remoteId, saveStore)
    }

    @Throws(DatabaseException::class)
    suspend fun upload(
        route: String,
        slot: Slot
    ): NetflixResult<T> {
        // This is the snapshot id the server is asked to build on.
        val latestSnapshotId = SlotSync.resolve(remoteId, slotName, saveStore)
        // Only the first characters of the content are logged
        val reqData = slot.content?.substring(0, minOf(slot.content!!.length, 10))
        // reqData holds at most 10 characters: a 25-character content logs its first 10, a
        // 4-character one logs in full, and null content logs null.
        Log.d(route, "${slot.slotId}, ${slot.requestId}, ${slot.snapshotId} LatestSnapshotId:$latestSnapshotId, content: $reqData")
        // slot.content and slot.requestId must not be null; otherwise the !! operators throw
        // NullPointerException before any request is sent.
        val message = UploadRequest(
            slotName,
            latestSnapshotId,
            slot.content!!,
            localId,
            userAgent,
            slot.requestId!!
        ).mutate()
        return process(slot, message)
    }

    /**
     * process passes the snapshot id as excId, the slot pair only for an accepted conflict, and
     * the server's error description as route.
     */
    abstract fun createResult(
        status: CloudSaveStatus,
        slotName: String,
        excId: String?,
        slot: SlotState?,
        route: String?,
        requestId: String?
    ): NetflixResult<T>
}
