package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.games.NetflixResult
import com.netflix.games.connectivity.ConnectivityMonitor
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveResult
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.SlotRecord
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.metrics.MetricsReporter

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
) : BaseOperation<Unit>(conflictGameId, name, key, metrics, userAgent, database) {
    companion object {
        private const val TAG = "nf_cloudsave_OperationResolveConflict"
    }

    @Throws(DatabaseException::class)
    suspend fun resolve(): NetflixResult<Unit> {
        Log.d(TAG, "$gameId, $name, $key, data: ${resolution.name}")
        return try {
            (if (ConflictResolution.KEEP_REMOTE == resolution) resolveWithRemote() else resolveFromLocal()).also {
                OperationHelper.updateSlots(gameId, database)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    @Throws(DatabaseException::class)
    private suspend fun resolveFromLocal(): NetflixResult<Unit> {
        // With neither a conflict nor a local slot, this reports OK with a null slot id.
        val local = findConflictSlot() ?: return resolveSlotId(null)
        // Without a connection the slot is stored as waiting for upload
        if (!gamesApi.isConnected()) return markOfflineAndResolve(local)
        // The slot is stored before any upload, so a failed upload leaves it waiting for upload.
        saveSlot(local, false)
        if (!local.isPendingDelete()) return uploadSlot(TAG, local)
        Log.d(TAG, "doing pending delete for local resolve case $gameId, $name, $key")
        val response = UploadOperation(
            gameId, name, userAgent, database, metrics,
            local.operationId() ?: OperationHelper.newOperationId(), true, gamesApi
        ).execute(TAG, local)
        Log.d(TAG, "previousUpload result $gameId, $name, $key, ${response.result.error?.code}")
        // A missing error code is treated as code 0.
        val result = CloudSaveResult.fromCode(response.result.error?.code ?: 0)
        return buildResult(result, name, null, null, response.result.error?.message, response.details)
    }

    @Throws(DatabaseException::class)
    private suspend fun resolveWithRemote(): NetflixResult<Unit> {
        database.findRemoteSlots(gameId, name, SlotState.REMOTE.ordinal)
        return database.findSlotByState(gameId, name, SlotState.REMOTE.ordinal)?.let {
            resolveSlotId(it.slotId())
        } ?: resolveSlotId(null)
    }

    @Throws(DatabaseException::class)
    private suspend fun handleException(error: Exception): NetflixResult<Unit> {
        // After reporting, the resolution still completes: KEEP_REMOTE repeats the remote lookup,
        // and any other choice stores the local slot as waiting for upload, so only a database
        // failure escapes.
        metrics.reportError(OperationHelper.errorKind(error), error, conflictGameId)
        return if (resolution == ConflictResolution.KEEP_REMOTE) {
            resolveWithRemote()
        } else findConflictSlot()?.let {
            markOfflineAndResolve(it)
        } ?: resolveSlotId(null)
    }

    @Throws(DatabaseException::class)
    private suspend fun markOfflineAndResolve(local: Slot): NetflixResult<Unit> = saveSlot(local, true).run {
        resolveSlotId(local.slotId())
    }

    @Throws(DatabaseException::class)
    private suspend fun resolveSlotId(slotId: String?): NetflixResult<Unit> =
        buildResult(CloudSaveResult.OK, name, slotId, null, null, null).also {
            OperationHelper.updateSlots(gameId, database)
        }

    // Copies the conflicting (or otherwise local) slot into a new in-flight slot
    @Throws(DatabaseException::class)
    private suspend fun findConflictSlot(): Slot? {
        // A conflict slot is preferred; a local slot is used only when no conflict slot exists.
        val slot = database.findSlotByState(gameId, name, SlotState.CONFLICT.ordinal)
            ?: database.findLocalSlot(gameId, name, SlotState.localStates())
            ?: return null
        return Slot(gameId, name, slot.data(), SlotState.LOCAL_IN_FLIGHT.ordinal, slot.slotId(), key, null)
    }

    override fun buildResult(
        result: CloudSaveResult,
        name: String?,
        slotId: String?,
        unused: SlotRecord?,
        errorMessage: String?,
        extra: String?
    ): NetflixResult<Unit> {
        val mapped = OperationHelper.mapResult(result, name, gameId, userAgent.currentProfileGuid)
        metrics.reportResult(key, resolution, name, slotId, mapped, null, extra)
        return when (mapped) {
            // A mapped conflict still counts as success, so the caller gets data rather than an
            // error.
            CloudSaveResult.OK, CloudSaveResult.SLOT_CONFLICT -> NetflixResult.withData(Unit)
            else -> NetflixResult.withError(mapped.errorCode, errorMessage)
        }
    }

    @Throws(DatabaseException::class)
    override suspend fun saveSlot(slot: Slot, flag: Boolean) {
        // Every slot saved through this operation is stored as waiting for upload, whatever the
        // flag, so the in-flight state set by findConflictSlot never reaches the database from
        // here.
        slot.setState(SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
        super.saveSlot(slot, flag)
    }
}
