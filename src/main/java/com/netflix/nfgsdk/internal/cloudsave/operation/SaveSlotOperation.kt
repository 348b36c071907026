/*
 * Writes one cloud save slot for a player, either by uploading it or, when the network is offline
 * or skipped, by storing it locally to upload later. execute builds a slot from the blob key and a
 * version resolved from the slot database, then calls syncSlot to pick its state. It then either
 * uploads the slot or returns OK, and it cleans up the job on both of those paths. Any exception
 * goes to handleFailure, which marks the slot in flight and falls back to local storage for
 * network and internal errors. Results built here pass through createResult, which logs the write
 * and maps the status to data or an error.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkMonitor as NetworkStatus
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as SaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as SlotDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.SlotPair as SlotRecord
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as CloudSaveReporter
import com.netflix.nfgsdk.internal.cloudsave.operations.SaveOperation as CloudSaveOperation
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as SaveMapper

/**
 * blobKey becomes the saved slot's content; skipNetwork forces the offline path even when the
 * monitor reports the network as online.
 */
class SaveSlotOperation(
    profileId: String,
    requestId: String,
    gameId: String,
    userAgent: UserAgent,
    slotDatabase: SlotDatabase,
    private val blobKey: String,
    reporter: CloudSaveReporter,
    private val skipNetwork: Boolean,
    private val network: NetworkStatus
) : CloudSaveOperation<WritePlayerBlobResult>(profileId, requestId, gameId, reporter, userAgent, slotDatabase) {

    @Override
    @Throws(DatabaseException::class)
    override suspend fun syncSlot(slot: Slot, offline: Boolean) {
        // An existing conflicting record keeps the slot in conflict; otherwise it waits for upload.
        val slotRecord = saveStore.getSlot(remoteId, slotName, SlotState.CONFLICT.ordinal)
        slot.state = if (slotRecord != null) SlotState.CONFLICT.ordinal else SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
        super.syncSlot(slot, offline)
    }

    @Throws(DatabaseException::class)
    suspend fun execute(): NetflixResult<WritePlayerBlobResult> {
        // The resolved value becomes the new slot's version, and the slot's parameter is always
        // null.
        val loadPayload = SaveMapper.resolve(remoteId, slotName, saveStore)
        val slot = SaveMapper.createSlot(
            playerId = remoteId,
            blobName = slotName,
            jobId = localId,
            parameter = null,
            content = blobKey,
            version = loadPayload
        )
        
        try {
            // Skipping the network behaves exactly like being offline: the slot is synced with
            // offline set to true, and OK is returned with no slot record, so the result carries
            // null.
            if (!network.isOnline() || skipNetwork) {
                if (skipNetwork) {
                    Log.d(TAG, "skipping network!! request $localId, $remoteId, $slotName")
                }
                syncSlot(slot, true)
                val offlineResult = createResult(SaveStatus.OK, slotName, null, null, null, null)
                SaveMapper.cleanUpJob(remoteId, saveStore)
                Log.d(TAG, "Offline save response")
                return offlineResult
            }
            
            syncSlot(slot, false)
            // The online result comes from upload itself, not from createResult.
            val result = upload(TAG, slot)
            SaveMapper.cleanUpJob(remoteId, saveStore)
            Log.d(TAG, "Online save response")
            return result
            
        } catch (e: Exception) {
            Log.d(TAG, "Exception save response")
            // Exception is caught here, so a DatabaseException from syncSlot or cleanUpJob becomes
            // a result instead of propagating to the caller.
            return handleFailure(slot, e)
        }
    }

    private suspend fun handleFailure(slot: Slot, e: Exception): NetflixResult<WritePlayerBlobResult> {
        val status = SaveMapper.classify(e)
        saveRequest.logClError(status, e, localId)
        
        try {
            // The slot is first written as LOCAL_IN_FLIGHT; if even that write fails, the caller
            // gets DISK_ACCESS and no local fallback is tried.
            saveStore.updateSlot(slot.copy(state = SlotState.LOCAL_IN_FLIGHT.ordinal))
        } catch (diskException: Exception) {
            saveRequest.logClError(SaveStatus.DISK_ACCESS, diskException, localId)
            return createResult(SaveStatus.DISK_ACCESS, slotName, null, null, null, null)
        }
        
        try {
            // Network and internal failures fall back to storing the save locally.
            if (status == SaveStatus.NETWORK || status == SaveStatus.INTERNAL) {
                syncSlot(slot, true)
                SaveMapper.cleanUpJob(remoteId, saveStore)
                return createResult(SaveStatus.OK, slotName, null, null, null, null)
            }
            // Any other classified status is returned as an error, and the slot stays in the
            // LOCAL_IN_FLIGHT state written above.
            return createResult(status, slotName, null, null, null, null)
        } catch (diskException2: Exception) {
            saveRequest.logClError(SaveStatus.DISK_ACCESS, diskException2, localId)
            return createResult(SaveStatus.DISK_ACCESS, slotName, null, null, null, null)
        }
    }

    @Override
    override fun createResult(status: SaveStatus, requestId: String, detail: String?, slot: SlotRecord?, extra: String?, what: String?): NetflixResult<WritePlayerBlobResult> {
        saveRequest.logClWriteResponse(localId, CloudSaveWriteType.saveSlot, slotName, detail, status, null, what)
        
        // OK and SLOT_CONFLICT both return data. A non-null slot record is checked and converted
        // into the conflict payload; otherwise the data is null. Any other status becomes an error
        // with its errorCode and extra.
        return when (status) {
            SaveStatus.OK, SaveStatus.SLOT_CONFLICT -> {
                if (slot == null) {
                    Log.d(TAG, "sendResponse: $localId, $remoteId, $slotName, ${status.name}, ")
                    NetflixResult.withData(WritePlayerBlobResult(null))
                } else {
                    SlotRecord.check(slot)
                    NetflixResult.withData(WritePlayerBlobResult(SaveMapper.toConflict(slot)))
                }
            }
            else -> {
                NetflixResult.withError(status.errorCode, extra)
            }
        }
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationSaveSlot"
    }
}
