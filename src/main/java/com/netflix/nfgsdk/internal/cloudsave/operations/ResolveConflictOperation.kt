/*
 * Resolves a cloud-save slot conflict by the chosen ConflictResolution. With KEEP_REMOTE, the
 * slot's store is cleaned up and the remote snapshot id is reported. With any other resolution,
 * the conflicting or local slot is copied and saved as waiting for upload, then uploaded or
 * deleted online when a connection exists. resolve picks the path and, on any non-cancellation
 * exception, logs it and falls back to an offline outcome. Every result goes through createResult,
 * which maps the status, logs the response and turns OK or SLOT_CONFLICT into success.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkMonitor as ConnectivityMonitor
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as CloudSaveResult
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as SlotDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.SlotPair as SlotRecord
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as MetricsReporter
import com.netflix.nfgsdk.internal.cloudsave.operation.OperationDeleteSlot as UploadOperation
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as OperationHelper
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resolves a slot conflict by keeping either the remote or the local data.
 */
internal class ResolveConflictOperation(
    private val conflictGameId: String,
    name: String,
    key: String,
    userAgent: UserAgent,
    database: SlotDatabase,
    private val resolution: ConflictResolution,
    metrics: MetricsReporter,
    private val gamesApi: ConnectivityMonitor
) : SaveOperation<Unit>(conflictGameId, name, key, metrics, userAgent, database) {
    companion object {
        private const val TAG = "nf_cloudsave_OperationResolveConflict"
    }

    @Throws(DatabaseException::class)
    suspend fun resolve(): NetflixResult<Unit> {
        Log.d(TAG, "$remoteId, $slotName, $localId, data: ${resolution.name}")
        return try {
            (if (ConflictResolution.KEEP_REMOTE == resolution) resolveWithRemote() else resolveFromLocal()).also {
                OperationHelper.cleanUpJob(remoteId, saveStore)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine really stops instead of being turned into
            // a fallback result by the generic handler below.
            throw e
        } catch (e: Exception) {
            handleException(e)
        }
    }

    @Throws(DatabaseException::class)
    private suspend fun resolveFromLocal(): NetflixResult<Unit> {
        // With neither a conflict row nor a local row there is nothing to keep, so the result is
        // OK with a null slot id.
        val local = findConflictSlot() ?: return resolveSlotId(null)
        // Without a connection the slot is stored as waiting for upload
        if (!gamesApi.isOnline()) return markOfflineAndResolve(local)
        // The override below stamps LOCAL_OFFLINE_WAITING_UPLOAD on the slot first, so a failed
        // upload still leaves it queued.
        syncSlot(local, false)
        if (!local.isPendingDelete) return upload(TAG, local)
        Log.d(TAG, "doing pending delete for local resolve case $remoteId, $slotName, $localId")
        // A request id already on the slot is reused; only a slot without one gets a fresh UUID.
        val response = UploadOperation(
            remoteId, slotName, userAgent, saveStore, saveRequest,
            local.requestId ?: OperationHelper.newUuid(), true, gamesApi
        ).handleOnlineDeleteRequest(TAG, local)
        Log.d(TAG, "previousUpload result $remoteId, $slotName, $localId, ${response.result.error?.code}")
        // A response with no error maps code 0, which is passed to fromCode as the success case.
        val result = CloudSaveResult.fromCode(response.result.error?.code ?: 0)
        return createResult(result, slotName, null, null, response.result.error?.message, response.endpoint)
    }

    @Throws(DatabaseException::class)
    private suspend fun resolveWithRemote(): NetflixResult<Unit> {
        // This runs before the REMOTE read below, so the lookup sees the store after that call; a
        // missing REMOTE row still yields OK with a null id.
        saveStore.deleteOtherStateSlot(remoteId, slotName, SlotState.REMOTE.ordinal)
        return saveStore.getSlot(remoteId, slotName, SlotState.REMOTE.ordinal)?.let {
            resolveSlotId(it.snapshotId)
        } ?: resolveSlotId(null)
    }

    @Throws(DatabaseException::class)
    private suspend fun handleException(error: Exception): NetflixResult<Unit> {
        // The error is classified and logged with the game id before any fallback, so the failure
        // is recorded even though the caller gets a result.
        saveRequest.logClError(OperationHelper.classify(error), error, conflictGameId)
        return if (resolution == ConflictResolution.KEEP_REMOTE) {
            resolveWithRemote()
        } else findConflictSlot()?.let {
            // On failure the local path does not retry online; it saves the slot as waiting for
            // upload and reports its snapshot id.
            markOfflineAndResolve(it)
        } ?: resolveSlotId(null)
    }

    @Throws(DatabaseException::class)
    private suspend fun markOfflineAndResolve(local: Slot): NetflixResult<Unit> = syncSlot(local, true).run {
        resolveSlotId(local.snapshotId)
    }

    @Throws(DatabaseException::class)
    private suspend fun resolveSlotId(slotId: String?): NetflixResult<Unit> =
        createResult(CloudSaveResult.OK, slotName, slotId, null, null, null).also {
            OperationHelper.cleanUpJob(remoteId, saveStore)
        }

    // Copies the conflicting (or otherwise local) slot into a new in-flight slot
    @Throws(DatabaseException::class)
    private suspend fun findConflictSlot(): Slot? {
        // A CONFLICT row is preferred; any local-state row is used only when no conflict row
        // exists.
        val slot = saveStore.getSlot(remoteId, slotName, SlotState.CONFLICT.ordinal)
            ?: saveStore.getSlot(remoteId, slotName, SlotState.localStates())
            ?: return null
        // The copy keeps content and snapshot id but takes this operation's localId and the
        // LOCAL_IN_FLIGHT state, which syncSlot later replaces.
        return Slot(remoteId, slotName, slot.content, SlotState.LOCAL_IN_FLIGHT.ordinal, slot.snapshotId, localId, null)
    }

    override fun createResult(
        result: CloudSaveResult,
        slotName: String,
        slotId: String?,
        unused: SlotRecord?,
        errorMessage: String?,
        extra: String?
    ): NetflixResult<Unit> {
        // The raw status is remapped with the current profile before logging, so the logged and
        // returned values are the mapped ones.
        val mapped = OperationHelper.resultFor(result, slotName, remoteId, userAgent.getCurrentProfileGuid())
        saveRequest.logClResolveResponse(localId, resolution, slotName, slotId, mapped, null, extra)
        return when (mapped) {
            // SLOT_CONFLICT counts as success here; any other mapped status becomes an error using
            // its code and the given message.
            CloudSaveResult.OK, CloudSaveResult.SLOT_CONFLICT -> NetflixResult.withData(Unit)
            else -> NetflixResult.withError(mapped.errorCode, errorMessage)
        }
    }

    @Throws(DatabaseException::class)
    override suspend fun syncSlot(slot: Slot, flag: Boolean) {
        // Every sync from this class overwrites the state, so the LOCAL_IN_FLIGHT set when copying
        // is never what gets stored.
        slot.state = SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
        super.syncSlot(slot, flag)
    }
}
