package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkStatus
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.SaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.SlotRecord
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.reporting.CloudSaveReporter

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
    override suspend fun save(slot: Slot, offline: Boolean) {
        // An existing conflicting record keeps the slot in conflict; otherwise it waits for upload.
        val slotRecord = database.checkConflict(profileId, requestId, SlotState.CONFLICT.ordinal)
        // The state is set before super.save so it is stored with the slot.
        slot.setState(if (slotRecord != null) SlotState.CONFLICT.ordinal else SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
        super.save(slot, offline)
    }

    @Throws(DatabaseException::class)
    suspend fun execute(): NetflixResult<WritePlayerBlobResult> {
        // Loading and mapping happen outside the try, so a DatabaseException here reaches the
        // caller instead of handleFailure.
        val loadPayload = SaveMapper.loadPayload(profileId, requestId, database)
        val slot = SaveMapper.toSlot(
            profileId = profileId,
            position = requestId,
            gameId = gameId,
            saveSlot = null,
            blobKey = blobKey,
            payload = loadPayload
        )
        
        try {
            // The offline path runs when the device is offline or skipNetwork is set; the save is
            // stored with offline=true and reports OK without slot data.
            if (!network.isOnline() || skipNetwork) {
                if (skipNetwork) {
                    Log.d(TAG, "skipping network!! request $profileId, $requestId, $gameId")
                }
                save(slot, true)
                val offlineResult = buildResult(SaveStatus.OK, requestId, null, null, null, null)
                SaveMapper.clearLocal(profileId, database)
                Log.d(TAG, "Offline save response")
                return offlineResult
            }
            
            save(slot, false)
            val result = sendRequest(TAG, slot)
            SaveMapper.clearLocal(profileId, database)
            Log.d(TAG, "Online save response")
            return result
            
        } catch (e: Exception) {
            Log.d(TAG, "Exception save response")
            // Any exception in either path, including from clearLocal after a save, goes through
            // handleFailure.
            return handleFailure(slot, e)
        }
    }

    private suspend fun handleFailure(slot: Slot, e: Exception): NetflixResult<WritePlayerBlobResult> {
        val status = SaveMapper.statusOf(e)
        reporter.reportError(status, e, gameId)
        
        try {
            // The slot is marked LOCAL_IN_FLIGHT before any fallback; if that write fails, the
            // result is DISK_ACCESS and no fallback save is tried.
            database.updateState(profileId, requestId, SlotState.LOCAL_IN_FLIGHT.ordinal)
        } catch (diskException: Exception) {
            reporter.reportError(SaveStatus.DISK_ACCESS, diskException, gameId)
            return buildResult(SaveStatus.DISK_ACCESS, requestId, null, null, null, null)
        }
        
        try {
            // Network and internal failures fall back to storing the save locally.
            if (status == SaveStatus.NETWORK || status == SaveStatus.INTERNAL) {
                save(slot, true)
                SaveMapper.clearLocal(profileId, database)
                return buildResult(SaveStatus.OK, requestId, null, null, null, null)
            }
            return buildResult(status, requestId, null, null, null, null)
        } catch (diskException2: Exception) {
            reporter.reportError(SaveStatus.DISK_ACCESS, diskException2, gameId)
            return buildResult(SaveStatus.DISK_ACCESS, requestId, null, null, null, null)
        }
    }

    @Override
    override fun buildResult(status: SaveStatus, requestId: String?, detail: String?, slot: SlotRecord?, extra: String?, what: String?): NetflixResult<WritePlayerBlobResult> {
        // Every result, errors included, is reported, always under this operation's own requestId
        // rather than the parameter.
        reporter.reportWrite(gameId, CloudSaveWriteType.saveSlot, this.requestId, detail, status, null, what)
        
        return when (status) {
            // SLOT_CONFLICT is returned as data like OK; with no slot the data holds null.
            SaveStatus.OK, SaveStatus.SLOT_CONFLICT -> {
                if (slot == null) {
                    Log.d(TAG, "sendResponse: $profileId, $requestId, $gameId, ${status.name}, ")
                    NetflixResult.withData(WritePlayerBlobResult(null))
                } else {
                    SlotRecord.check(slot)
                    NetflixResult.withData(WritePlayerBlobResult(SaveMapper.toData(slot)))
                }
            }
            else -> {
                // Other statuses become an error carrying the status code, with extra as its
                // message.
                NetflixResult.withError(status.errorCode, extra)
            }
        }
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationSaveSlot"
    }
}
