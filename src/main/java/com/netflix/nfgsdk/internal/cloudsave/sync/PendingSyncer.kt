/*
 * Replays save slot changes that were recorded while offline. syncAll checks connectivity, then
 * loads the ids of slots under key that are in the LOCAL_OFFLINE_WAITING_UPLOAD state. It re-reads
 * each slot and hands it to syncSlot. syncSlot runs an online delete through DeleteSync for
 * pending deletes and otherwise resolves the slot with KEEP_LOCAL through KeepLocalResolver.
 * Exceptions are logged and not rethrown, so one failing slot does not stop the loop in syncAll.
 */
package com.netflix.nfgsdk.internal.cloudsave.sync

import com.netflix.games.network.NetworkMonitor
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState as LocalState
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as SlotDao
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as ErrorReporter
import com.netflix.nfgsdk.internal.cloudsave.operation.OperationDeleteSlot as DeleteSync
import com.netflix.nfgsdk.internal.cloudsave.operations.ResolveConflictOperation as KeepLocalResolver
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as SyncOutcomes

class PendingSyncer(
    private val key: String,
    private val userAgent: UserAgent,
    private val slotDao: SlotDao,
    private val errorReporter: ErrorReporter,
    private val networkStatus: NetworkMonitor
) {

    suspend fun syncSlot(slot: Slot) {
        try {
            if (slot.isPendingDelete) {
                Log.d(
                    "nf_cloudsave_syncPending",
                    "handling pending delete case, ${slot.requestId}, ${slot.slotId}," +
                        " ${slot.userId}"
                )

                // The slot's stored request id is reused when present; a fresh UUID is used only
                // when none was recorded.
                val userId = slot.requestId ?: SyncOutcomes.newUuid()
                DeleteSync(
                    key,
                    slot.slotId,
                    userAgent,
                    slotDao,
                    errorReporter,
                    userId,
                    capabilities = networkStatus
                ).handleOnlineDeleteRequest("nf_cloudsave_syncPending", slot)
            } else {
                // Same request id rule as the delete branch, passed first here because the
                // resolver takes it as its first argument.
                val userId = slot.requestId ?: SyncOutcomes.newUuid()

                KeepLocalResolver(
                    userId,
                    key,
                    slot.slotId,
                    userAgent,
                    slotDao,
                    ConflictResolution.KEEP_LOCAL,
                    errorReporter,
                    networkStatus
                ).resolve()
            }
        } catch (e: Exception) {
            // Swallowing the exception after logging lets syncAll move on to the next slot; the
            // stored request id, possibly null, ties the log entry to the slot.
            errorReporter.logClError(SyncOutcomes.classify(e), e, slot.requestId)
        }
    }

    suspend fun syncAll() {
        // When offline nothing is queued or retried here; the pending slots stay in their state
        // until syncAll is called again.
        if (networkStatus.isOnline()) {
            val localSlots = slotDao.getSlotIdsByState(
                key,
                LocalState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
            )
            if (localSlots.isNotEmpty()) {
                for (localSlot in localSlots) {
                    // Each slot is re-read by id and state; a null result, for example when the
                    // slot has left that state since the id list was read, is skipped.
                    val slot = slotDao.getSlot(key, localSlot, LocalState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
                    if (slot != null) {
                        Log.d(
                            "nf_cloudsave_syncPending",
                            "Syncing slot ${slot.slotId}"
                        )
                        syncSlot(slot)
                    }
                }
            }
        } else {
            Log.d(
                "nf_cloudsave_syncPending",
                "can't sync while offline, skipping"
            )
        }
    }

    companion object
}
