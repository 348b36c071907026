/*
 * Fetches the slot IDs for one profile and game through GetSlotIdsTask, using the
 * OperationManager's user agent, metrics logger and network monitor, then hands the outcome to the
 * game callback. An exception from the task becomes an error result whose code the manager picks,
 * after it is logged and recorded as a failed read response.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.operations.GetIdsOperation as GetSlotIdsTask
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as CloudSaveHelper

/**
 * Runs the get slot IDs task and hands its result to the callback.
 */
 internal class GetSlotIdsRunner(
    private val profileGuid: String,
    private val manager: OperationManager,
    private val database: CloudSaveDatabase,
    private val gameId: String,
    private val callback: Callback<List<String>>
) {
    suspend fun run() {
        // Catching Exception also catches coroutine cancellation, which then ends as an error
        // result.
        val result: NetflixResult<List<String>> = try {
            GetSlotIdsTask(profileGuid, manager.userAgent, database, manager.intentStore, gameId, manager.dispatcher)
                .execute()
        } catch (e: Exception) {
            val error = manager.errorFor(profileGuid)
            val report = "getSlotIds() threw an exception"
            manager.logError(report, error, e)

            manager.intentStore.logClReadResponse(gameId, CloudSaveReadType.getIds, null, null, error, null, null)
            NetflixResult.withError(error.code)
        }
        // Reached on both paths, so the callback gets either the task's list or the error code.
        CloudSaveHelper.runNonCancellable { GetSlotIdsCallbackTask(callback, result).run() }
    }
}
