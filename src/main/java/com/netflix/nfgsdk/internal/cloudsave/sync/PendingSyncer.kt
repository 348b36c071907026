package com.netflix.nfgsdk.internal.cloudsave.sync

import com.netflix.games.network.NetworkMonitor
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.LocalState
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.reporting.ErrorReporter

/**
 * Replays slots left in LOCAL_OFFLINE_WAITING_UPLOAD for key.
 */
class PendingSyncer(
    private val key: String,
    private val userAgent: UserAgent,
    private val slotDao: SlotDao,
    private val errorReporter: ErrorReporter,
    private val networkStatus: NetworkMonitor
) {

    suspend fun syncSlot(slot: Slot) {
        // Any exception is reported and swallowed, so one failing slot does not stop syncAll from
        // moving on to the next.
        try {
            if (slot.isPendingDelete) {
                Log.d(
                    "nf_cloudsave_syncPending",
                    "handling pending delete case, ${slot.id}, ${slot.slotId}," +
                        " ${slot.userId}"
                )

                // A slot without a user id falls back to SyncOutcomes.defaultUserId() in both
                // branches.
                val userId = slot.userId ?: SyncOutcomes.defaultUserId()
                DeleteSync(
                    key,
                    slot.slotId,
                    userAgent,
                    slotDao,
                    errorReporter,
                    userId,
                    networkStatus = networkStatus
                ).execute("nf_cloudsave_syncPending", slot)
            } else {
                val userId = slot.userId ?: SyncOutcomes.defaultUserId()

                // Pending non-delete slots use KEEP_LOCAL, so the local copy wins any conflict.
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
            errorReporter.report(SyncOutcomes.errorCode(e), e, slot.userId)
        }
    }

    suspend fun syncAll() {
        // Checked once before the loop. When offline, nothing is touched, so a later call can
        // retry the same slots.
        if (networkStatus.isOnline()) {
            val localSlots = slotDao.getSlotIds(
                key,
                LocalState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
            )
            if (localSlots.isNotEmpty()) {
                for (localSlot in localSlots) {
                    // Each slot is re-read with the same state filter. A slot that changed state
                    // after the id list was read comes back null and is skipped.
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
