package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.NetflixResult
import com.netflix.games.OperationResult
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.api.DeleteBlobRequest
import com.netflix.nfgsdk.internal.cloudsave.api.DeleteBlobResponse
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotRecord
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.reporting.CloudSaveReporter

public class OperationDeleteSlot(
    private val gameId: String,
    private val profileId: String,
    private val userAgent: UserAgent,
    private val database: SlotDao,
    private val reporter: CloudSaveReporter,
    private val tag: String,
    private val silent: Boolean = false,
    private val capabilities: NetworkMonitor
) {
    @Throws(DatabaseException::class)
    public suspend fun execute():
            OperationResult<DeletePlayerBlobResult> {
        Log.d(TAG, "$gameId, $profileId, $tag")

        SlotUtils.syncPending(gameId, database)

        val existingBlobId = lookupSlotKey()

        val slot = SlotUtils.createSlot(
                gameId, profileId, tag,
                null, null,
                existingBlobId
        )

        try {
            // The delete is recorded locally before any network call. A failure after that point
            // still leaves the local change in place.
            return deleteBlob(slot)

        } catch (e: Exception) {
            // Every exception is reported here, including those that the caller will then see as
            // OK.
            val error = SlotUtils.statusFor(e)

            reporter.reportError(
                    error,
                    e,
                    tag
            )

            // Only disk access failures are returned as errors.
            val resultError = if (error == CloudSaveStatus.DISK_ACCESS) {
                error
            } else {
                CloudSaveStatus.OK
            }

            return buildResult(
                    resultError,
                    null,
                    null,
                    null
            )
        }
    }

    @Throws(DatabaseException::class)
    public suspend fun handleOnlineDeleteRequest(
            operationProfiler: String,
            slot: Slot
    ): OperationResult<DeletePlayerBlobResult> {

        val existingBlobId = lookupSlotKey()

        Log.d(
                operationProfiler,
                "handleOnlineDeleteRequest $gameId, ${slot.getSlotId()}, $tag, $existingBlobId"
        )

        val deleteRequest =
            DeleteBlobRequest(
                profileId,
                existingBlobId,
                slot.getBlobName()!!,
                userAgent,
                slot.getVersion()
            )
        val response = deleteRequest.send()

        return handleDelete(slot, response)
    }

    @Throws(DatabaseException::class)
    private suspend fun handleDelete(
            slot: Slot,
            response: DeleteBlobResponse
    ):
            OperationResult<DeletePlayerBlobResult> {

        val existingSlot = database.findSlot(
                gameId,
                response.getSlotId(),
                response.getBlobId()
        )

        // The lookup runs before the status is checked, because most branches below only delete
        // the matched row when it exists.
        val guidNotFound = existingSlot == null

        // Transient statuses return before any database change. This leaves the pending local row
        // for a later retry.
        if (SlotUtils.isTransient(response.getStatus())) {
            return buildResult(
                response.getStatus(),
                response.getRequestId(),
                null,
                null
            )
        }

        return when (response.getStatus()) {
            CloudSaveStatus.OK,
            CloudSaveStatus.BLOB_NAME_NOT_FOUND -> {
                // Both OK and BLOB_NAME_NOT_FOUND count as a completed delete. Every slot row for
                // this game and profile is removed, not only rows for this tag.
                database.deleteSlots(
                    gameId,
                    profileId
                )

                buildResult(
                    CloudSaveStatus.OK,
                    response.getRequestId(),
                    null,
                    null
                )
            }
            CloudSaveStatus.SLOT_CONFLICT -> {
                // The server's copy from the conflict response is always stored, whether or not a
                // local row matched.
                val history =
                    SlotUtils.slotFromResponse(gameId, response)

                database.insertSlot(history)

                // When a row matched the returned blob id, it is replaced with a copy of the
                // requested slot. The caller then gets the reloaded record with the conflict.
                if (!guidNotFound) {
                    database.deleteByBlobId(
                        gameId,
                        profileId,
                        response.getBlobId()
                    )

                    val fullSlot =
                        SlotUtils.copySlot(gameId, slot)

                    database.insertSlot(fullSlot)

                    val metrics =
                        SlotUtils.loadSlotRecord(
                            gameId,
                            profileId,
                            database
                        )

                    return buildResult(
                        response.getStatus(),
                        response.getRequestId(),
                        metrics,
                        null
                    )
                }

                // A conflict with no matching local row is returned as NETWORK rather than
                // SLOT_CONFLICT.
                buildResult(
                    CloudSaveStatus.NETWORK,
                    response.getRequestId(),
                    null,
                    null
                )
            }
            CloudSaveStatus.BLOB_NAME_INVALID -> {
                if (!guidNotFound) {
                    database.deleteByBlobId(
                        gameId,
                        profileId,
                        response.getBlobId()
                    )
                }
                // Remote rows are dropped as well, and the server's message is passed through to
                // the error result.
                database.deleteByState(
                    gameId,
                    profileId,
                    SlotState.REMOTE.ordinal
                )
                buildResult(
                    response.getStatus(),
                    response.getRequestId(),
                    null,
                    response.getMessage()
                )
            }
            CloudSaveStatus.INTERNAL -> {
                if (!guidNotFound) {
                    database.deleteByBlobId(
                        gameId,
                        profileId,
                        response.getBlobId()
                    )
                }

                return buildResult(
                    response.getStatus(),
                    response.getRequestId(),
                    null,
                    null
                )
            }
            else -> {
                if (!guidNotFound) {
                    database.deleteByBlobId(
                        gameId,
                        profileId,
                        response.getBlobId()
                    )
                }

                return buildResult(
                    response.getStatus(),
                    response.getRequestId(),
                    null,
                    null
                )
            }
        }
    }

    @Throws(DatabaseException::class)
    private suspend fun deleteBlob(
            slot: Slot
    ): OperationResult<DeletePlayerBlobResult> {

        syncSlot(slot)

        // When offline, the result is OK with no request id. The slot stays in the state that
        // syncSlot gave it.
        val response = if (capabilities.isOnline()) {
            handleOnlineDeleteRequest(TAG, slot)
        } else {
            buildResult(
                    CloudSaveStatus.OK,
                    null,
                    null,
                    null
            )
        }

        SlotUtils.syncPending(gameId, database)

        return response
    }

    @Throws(DatabaseException::class)
    private suspend fun lookupSlotKey(): String? {

        val pending =
            database.findByState(
                gameId,
                profileId,
                SlotState.CONFLICT.ordinal
            )

        if (pending != null) {
            return pending.getBlobId()
        }

        val synced = database.findBlobIdByState(
                gameId,
                profileId,
                SlotState.REMOTE.ordinal
        )

        return synced
    }

    @Throws(DatabaseException::class)
    private suspend fun syncSlot(slot: Slot) {

        val pending =
            database.findByState(
                gameId,
                profileId,
                SlotState.CONFLICT.ordinal
            )

        database.removeByState(
                gameId,
                profileId,
                SlotState.REMOTE.ordinal
        )

        slot.setState(
                if (pending != null) {
                    SlotState.CONFLICT.ordinal
                } else {
                    SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
                }
        )
        database.updateSlot(slot)

        SlotUtils.syncPending(gameId, database)
    }

    private fun logResponse(code: CloudSaveStatus) {
        Log.d(
                TAG,
                "sendResponse: $gameId, $profileId, $tag, ${code.name}"
        )
    }

    private fun buildResult(
            code: CloudSaveStatus,
            id: String?,
            metrics: SlotRecord?,
            message: String?
    ): OperationResult<DeletePlayerBlobResult> {
        // Silent calls skip only the write report. The response is still logged.
        if (!silent) {
            reporter.reportWrite(
                    tag,
                    CloudSaveWriteType.deleteSlot,
                    profileId,
                    metrics?.getSlot()?.getBlobId(),
                    code,
                    requestId = id
            )
        }

        logResponse(code)

        // Only OK and SLOT_CONFLICT produce data. When metrics is null, the data holds no slot
        // info. All other codes become errors carrying the optional message.
        val result = when (code) {
            CloudSaveStatus.OK,
            CloudSaveStatus.SLOT_CONFLICT ->
                if (metrics != null)
                    NetflixResult.withData(
                            DeletePlayerBlobResult(
                                    SlotUtils.toSlotInfo(metrics)
                            )
                    )
                else
                    NetflixResult.withData(
                            DeletePlayerBlobResult(
                                    null
                            )
                    )
            else -> NetflixResult.withError(
                    code.getErrorCode(),
                    message
            )
        }

        return OperationResult<DeletePlayerBlobResult>(
                result,
                id
        )
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationDeleteSlot"
    }
}
