/*
 * Lists a user's cloud-save slot ids, preferring a remote fetch and falling back to the local slot
 * store when offline, on a remote error, or on an exception. execute() runs cleanUpJob, fetches
 * the remote list, prunes REMOTE-state rows it no longer names, merges in local and conflict ids,
 * and hides slots waiting to upload a pending delete. Each return through toResult reports the
 * read to the metrics reporter, and a local store failure while offline becomes a DISK_ACCESS
 * error.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkMonitor as GameFlags
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as CloudSaveError
import com.netflix.nfgsdk.internal.cloudsave.remote.SlotListFetcher as IdSyncOperation
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as MetricsReporter
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as SlotStore
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as SyncHelper

class GetIdsOperation(
    private val userId: String,
    private val userAgent: UserAgent,
    private val slotStore: SlotStore,
    private val metricsReporter: MetricsReporter,
    private val logTag: String,
    private val featureFlags: GameFlags
) {

    private suspend fun remoteIds() = slotStore.getSlotIds(userId).distinct()
    /**
     * Only LOCAL_OFFLINE_WAITING_UPLOAD slots flagged isPendingDelete count here; their ids are
     * removed from every list execute builds.
     */
    private suspend fun localPendingIds() = slotStore.getSlotIdsByState(
        userId,
        SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
    ).filter { id ->
        slotStore.getSlot(userId, id, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)?.isPendingDelete == true
    }

    /**
     * An empty stored list is returned without querying pending ids; e.g. stored [a, b, a] with b
     * pending delete gives [a].
     */
    private suspend fun diffIds(): List<String> = remoteIds().let { remote ->
        if (remote.isEmpty()) remote else (remote - localPendingIds().toSet())
    }

    private fun <T> logResponse(status: CloudSaveError, data: T) {
        Log.d(TAG, "response: $logTag errorCode: ${status.name}, data: $data")
    }

    /**
     * Reports the read with the given status, then wraps ids as data only for OK; any other status
     * yields an error carrying its code and drops the ids.
     */
    private fun toResult(
        ids: List<String>,
        status: CloudSaveError,
        requestId: String?
    ): NetflixResult<List<String>> =
        ids.also {
            metricsReporter.logClReadResponse(logTag, READ_TYPE, null, null, status, requestId = requestId)
            logResponse(status, it)
        }.run {
            when (status) {
                CloudSaveError.OK -> NetflixResult.withData(this)
                else -> NetflixResult.withError(status.code)
            }
        }

    /**
     * On a successful response, deletes REMOTE-state rows whose ids the response does not list;
     * e.g. REMOTE [a, b, c] and response [a, c] deletes b. An error result deletes nothing.
     */
    private suspend fun pruneStaleRemoteEntries(
        result: NetflixResult<List<String>>
    ) {
        if (result.error != null) return
        val slots = slotStore.getSlotIdsByState(userId, SlotState.REMOTE.ordinal).toMutableList()
        result.data?.forEach { id -> slots.remove(id) }
        Log.d(TAG, "pruneStaleRemoteEntries $logTag pruned remote dbSlots: $slots")
        slots.forEach { id -> slotStore.deleteSlot(userId, id, SlotState.REMOTE.ordinal) }
    }

    /**
     * A failure reading the store is reported and returned as DISK_ACCESS rather than thrown.
     */
    private suspend fun fetchIds(): NetflixResult<List<String>> = try {
        diffIds().let { ids ->
            toResult(ids, CloudSaveError.OK, null)
        }.also {
            SyncHelper.cleanUpJob(userId, slotStore)
        }
    } catch (e: Exception) {
        metricsReporter.logClError(CloudSaveError.DISK_ACCESS, e, logTag)
        NetflixResult.withError(CloudSaveError.DISK_ACCESS.code)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(): NetflixResult<List<String>> {
        Log.d(TAG, "$userId, $logTag")
        SyncHelper.cleanUpJob(userId, slotStore)
        try {
            if (!featureFlags.isOnline()) {
                return fetchIds()
            }
            val response = IdSyncOperation(userAgent, logTag)()
            val result = response.result
            val requestId = response.endpoint
            val error = result.error
            if (error != null) {
                metricsReporter.logClError(CloudSaveError.fromCode(error.code), null, logTag)
                // Code -3 returns an error result with no ids; any other remote error falls back
                // to locally stored ids reported as OK.
                if (error.code == -3) {
                    return toResult(
                        emptyList(),
                        CloudSaveError.fromCode(error.code),
                        requestId
                    )
                }
                val ids = diffIds()
                return toResult(ids, CloudSaveError.OK, requestId)
            }
            pruneStaleRemoteEntries(result)
            val filtered = slotStore.getLocalAndConflictIds(userId) - localPendingIds().toSet()
            // Remote ids come first, then local and conflict ids not already present; e.g. remote
            // [a, b], local [b, c], a pending delete gives [b, c]. With no data, only the filtered
            // local ids are returned.
            val itemIds = result.data?.let { (it + filtered).distinct() - localPendingIds().toSet() } ?: filtered
            return toResult(itemIds, CloudSaveError.OK, requestId)
                .also {
                    SyncHelper.cleanUpJob(userId, slotStore)
                }
        } catch (e: Exception) {
            // Any exception, including from pruning or merging, is classified for metrics and
            // answered from the local store.
            metricsReporter.logClError(SyncHelper.classify(e), e, logTag)
            return fetchIds()
        }
    }

    private companion object {
        const val TAG = "nf_cloudsave_OperationGetIds"

        private val READ_TYPE = CloudSaveReadType.getIds
    }
}
