/*
 * Deletes one cloud-save slot for a game and profile. The deletion is recorded in the local
 * database first, and a delete request is sent only when the network monitor reports the device
 * online. execute finds the snapshot id the server last knew, caches it, builds a slot and passes
 * it to deleteBlob. deleteBlob rewrites local state through syncSlot, then either calls
 * handleOnlineDeleteRequest or returns OK while offline. handleDelete maps each server status onto
 * row deletions or saves. Every result is built by buildResult, which reports the write, logs it,
 * and wraps either data or an error together with the request id.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.NetflixResult
import com.netflix.games.ResultWithEndpoint as OperationResult
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.slot.SlotActionRequest as DeleteBlobRequest
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotResponse as DeleteBlobResponse
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotPair as SlotRecord
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as CloudSaveReporter
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as SlotUtils

/**
 * One instance handles one delete for one gameId, profileId and tag. When silent is true,
 * buildResult skips the reporter's write-response event, but the debug log is still written.
 */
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
    /**
     * Set by execute so that handleOnlineDeleteRequest can reuse it. If handleOnlineDeleteRequest
     * is called on a fresh instance, this is still null and the id is looked up again.
     */
    private var cachedBlobId: String? = null

    @Throws(DatabaseException::class)
    public suspend fun execute():
            OperationResult<DeletePlayerBlobResult> {
        Log.d(TAG, "$gameId, $profileId, $tag")

        SlotUtils.cleanUpJob(gameId, database)

        // The id is read before syncSlot deletes the REMOTE row, because that row may be the only
        // place the id is stored.
        val existingBlobId = lookupSlotKey()
        cachedBlobId = existingBlobId

        // The existing snapshot id is carried on the slot; the two nulls are passed through
        // unchanged.
        val slot = SlotUtils.createSlot(
                gameId, profileId, tag,
                null, null,
                existingBlobId
        )

        try {
            return deleteBlob(slot)

        } catch (e: Exception) {
            // The exception is mapped to a status so it can be reported. Apart from DISK_ACCESS, a
            // failure reaches the caller as OK with no data. For example, an exception classified
            // as NETWORK is logged, and the caller still sees success.
            val error = SlotUtils.classify(e)

            reporter.logClError(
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

        // Uses the value cached by execute when it is present, and otherwise queries the conflict
        // and remote rows.
        val existingBlobId = cachedBlobId ?: lookupSlotKey()

        Log.d(
                operationProfiler,
                "handleOnlineDeleteRequest $gameId, ${slot.slotId}, $tag, $existingBlobId"
        )

        // slot.requestId must be non-null here. A null throws, and when the call came through
        // execute, that exception is caught and classified there.
        val deleteRequest =
            DeleteBlobRequest(
                profileId,
                existingBlobId,
                slot.requestId!!,
                userAgent,
                tag
            )
        val response = deleteRequest.sendMetrics()

        return handleDelete(slot, response)
    }

    @Throws(DatabaseException::class)
    private suspend fun handleDelete(
            slot: Slot,
            response: DeleteBlobResponse
    ):
            OperationResult<DeletePlayerBlobResult> {

        // Looks for the local row that matches the response's slot id and request uuid. Later
        // branches delete that row by uuid only when it was found.
        val existingSlot = database.getSlot(
                gameId,
                response.slotId,
                response.requestUuid
        )

        val guidNotFound = existingSlot == null

        // A retryable status returns before any database change, so the pending local row survives
        // for a later attempt.
        if (SlotUtils.isRetryable(response.responseStatus)) {
            return buildResult(
                response.responseStatus,
                response.requestUuid,
                null,
                null
            )
        }

        return when (response.responseStatus) {
            // Both statuses mean no blob remains on the server, so every row for this game and
            // profile is removed and OK is returned.
            CloudSaveStatus.OK,
            CloudSaveStatus.BLOB_NAME_NOT_FOUND -> {
                database.deleteSlot(
                    gameId,
                    profileId
                )

                buildResult(
                    CloudSaveStatus.OK,
                    response.requestUuid,
                    null,
                    null
                )
            }
            // The server reports a newer version. Its copy is stored as a remote slot whatever the
            // local state.
            CloudSaveStatus.SLOT_CONFLICT -> {
                val history =
                    SlotUtils.createRemoteSlot(gameId, response)

                database.saveSlot(history)

                // If the local request row still exists, it is replaced by a conflict slot that
                // carries the server's current snapshot id. The resulting pair is then returned as
                // SLOT_CONFLICT data, which buildResult converts with toConflict.
                if (!guidNotFound) {
                    database.deleteSlot(
                        gameId,
                        profileId,
                        response.requestUuid
                    )

                    val fullSlot =
                        SlotUtils.toConflictSlot(gameId, slot.copy(snapshotId = response.currentSnapshotId))

                    database.saveSlot(fullSlot)

                    val metrics =
                        SlotUtils.fetchPair(
                            gameId,
                            profileId,
                            database
                        )

                    return buildResult(
                        response.responseStatus,
                        response.requestUuid,
                        metrics,
                        null
                    )
                }

                // When the local request row is gone, no conflict pair can be built, so the caller
                // gets a NETWORK error instead.
                buildResult(
                    CloudSaveStatus.NETWORK,
                    response.requestUuid,
                    null,
                    null
                )
            }
            // Drops both the request row, if found, and the REMOTE row, then returns the error
            // with the server's description as the message.
            CloudSaveStatus.BLOB_NAME_INVALID -> {
                if (!guidNotFound) {
                    database.deleteSlot(
                        gameId,
                        profileId,
                        response.requestUuid
                    )
                }
                database.deleteSlot(
                    gameId,
                    profileId,
                    SlotState.REMOTE.ordinal
                )
                buildResult(
                    response.responseStatus,
                    response.requestUuid,
                    null,
                    response.errorDescription
                )
            }
            // The request row is removed, so the pending delete is not kept after an internal
            // error.
            CloudSaveStatus.INTERNAL -> {
                if (!guidNotFound) {
                    database.deleteSlot(
                        gameId,
                        profileId,
                        response.requestUuid
                    )
                }

                return buildResult(
                    response.responseStatus,
                    response.requestUuid,
                    null,
                    null
                )
            }
            else -> {
                // Any other status gets the same treatment: the request row is dropped and the
                // status is returned as an error with no message.
                if (!guidNotFound) {
                    database.deleteSlot(
                        gameId,
                        profileId,
                        response.requestUuid
                    )
                }

                return buildResult(
                    response.responseStatus,
                    response.requestUuid,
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

        // Runs before the online check, so the local delete is recorded even when the device is
        // offline.
        syncSlot(slot)

        val response = if (capabilities.isOnline()) {
            handleOnlineDeleteRequest(TAG, slot)
        } else {
            // While offline, success is reported with no request id and no data. The slot stays in
            // the state that syncSlot gave it.
            buildResult(
                    CloudSaveStatus.OK,
                    null,
                    null,
                    null
            )
        }

        SlotUtils.cleanUpJob(gameId, database)

        return response
    }

    @Throws(DatabaseException::class)
    private suspend fun lookupSlotKey(): String? {

        // A row in CONFLICT state takes priority. Its snapshot id is the version the delete must
        // target. Without such a row, the REMOTE row's id is used, and the result is null when
        // neither row exists.
        val pending =
            database.getSlot(
                gameId,
                profileId,
                SlotState.CONFLICT.ordinal
            )

        if (pending != null) {
            return pending.snapshotId
        }

        val synced = database.getSnapshotId(
                gameId,
                profileId,
                SlotState.REMOTE.ordinal
        )

        return synced
    }

    @Throws(DatabaseException::class)
    private suspend fun syncSlot(slot: Slot) {

        val pending =
            database.getSlot(
                gameId,
                profileId,
                SlotState.CONFLICT.ordinal
            )

        // The REMOTE row is removed before the new state is written. A slot with a pending
        // conflict keeps CONFLICT; any other slot becomes LOCAL_OFFLINE_WAITING_UPLOAD.
        database.deleteSlot(
                gameId,
                profileId,
                SlotState.REMOTE.ordinal
        )

        slot.state =
                if (pending != null) {
                    SlotState.CONFLICT.ordinal
                } else {
                    SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
                }
        database.updateSlot(slot)

        SlotUtils.cleanUpJob(gameId, database)
    }

    private fun logResponse(code: CloudSaveStatus) {
        Log.d(
                TAG,
                "sendResponse: $gameId, $profileId, $tag, ${code.name}"
        )
    }

    /**
     * The snapshot id is reported only when metrics is non-null, that is, only from the conflict
     * path. OK and SLOT_CONFLICT become data results; every other status becomes an error built
     * from code.errorCode and message. For example, the offline path passes OK with null metrics,
     * which gives data wrapping a null conflict.
     */
    private fun buildResult(
            code: CloudSaveStatus,
            id: String?,
            metrics: SlotRecord?,
            message: String?
    ): OperationResult<DeletePlayerBlobResult> {
        if (!silent) {
            reporter.logClWriteResponse(
                    tag,
                    CloudSaveWriteType.deleteSlot,
                    profileId,
                    metrics?.remote?.snapshotId,
                    code,
                    requestId = id
            )
        }

        logResponse(code)

        val result = when (code) {
            CloudSaveStatus.OK,
            CloudSaveStatus.SLOT_CONFLICT ->
                if (metrics != null)
                    NetflixResult.withData(
                            DeletePlayerBlobResult(
                                    SlotUtils.toConflict(metrics)
                            )
                    )
                else
                    NetflixResult.withData(
                            DeletePlayerBlobResult(
                                    null
                            )
                    )
            else -> NetflixResult.withError(
                    code.errorCode,
                    message
            )
        }

        // The request id travels alongside the result, and it is null for offline and failed
        // deletes.
        return OperationResult<DeletePlayerBlobResult>(
                result,
                id
        )
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationDeleteSlot"
    }
}
