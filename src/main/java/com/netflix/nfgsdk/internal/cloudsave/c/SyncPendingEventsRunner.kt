/*
 * Logs the elapsed time since the last sync against the interval, then syncs all pending events
 * for the profile through SyncPendingEventsTask with the manager's database, metrics logger and
 * monitor.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.sync.PendingSyncer as SyncPendingEventsTask

/**
 * Syncs pending cloud save events for the given profile.
 */
internal class SyncPendingEventsRunner(
    private val elapsedTime: Long,
    private val manager: OperationManager,
    private val profileGuid: String,
    private val userAgent: UserAgent
) {
    suspend fun run() {
        Log.d(OperationManager.NFG_CLOUDSAVE_OPERATION_MANAGER, "network onAvailable:  sync pending events elapsedTime: $elapsedTime (${manager.syncIntervalMs})")
        // Needs the manager initialized first, since database is lateinit.
        SyncPendingEventsTask(profileGuid, userAgent, manager.database, manager.intentStore, manager.dispatcher).syncAll()
        }
}
