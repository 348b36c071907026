/*
 * Resolves a slot conflict for one profile by running ResolveConflictTask with the chosen
 * resolution and the manager's user agent, metrics logger and network monitor, then hands the
 * outcome to the game callback. An exception becomes an error result whose code the manager picks
 * from the current profile, after it is logged and recorded as a failed resolve response.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.operations.ResolveConflictOperation as ResolveConflictTask
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as CloudSaveHelper

/**
 * Runner class for resolve conflict task and coroutine.
 */
internal class ResolveConflictRunner(
    private val gameId: String,
    private val profileGuid: String,
    private val slotId: String,
    private val resolution: ConflictResolution ,
    private val database: CloudSaveDatabase,
    private val callback: Callback<Unit>,
    private val manager: OperationManager
) {
    suspend fun run() {
        val result: NetflixResult<Unit> = try {
            ResolveConflictTask(gameId, profileGuid, slotId, manager.userAgent, database, resolution, manager.intentStore, manager.dispatcher)
                .resolve()
        } catch (e: Exception) {
            val error = manager.errorFor(profileGuid)
            val report = "resolveConflict(\"$slotId\") threw an exception"
            manager.logError(report, error, e)
            manager.intentStore.logClResolveResponse(gameId, resolution, slotId, null, error, null, null)

            NetflixResult.withError(error.code)
        }
        // Reached on both paths, so the callback always gets a result.
        CloudSaveHelper.runNonCancellable { ResolveConflictCallback(callback, result).run() }
    }
}
