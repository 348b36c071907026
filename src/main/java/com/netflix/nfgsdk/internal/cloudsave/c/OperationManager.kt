/*
 * Coordinates cloud save requests from the game: each runs a task against the user agent, metrics
 * logger and network monitor, turns any exception into an error result and passes the outcome to
 * the game's callback. initialize must come first, because every operation and errorFor read the
 * lateinit userAgent. deleteSlot, readSlot and saveSlot suspend in the caller's coroutine, while
 * getSlotIds and resolveConflict launch on this scope and return at once. lastSyncTime and
 * syncIntervalMs are shared with NetworkAvailableCallback to throttle pending-event syncs.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.internal.Clock as TimeProvider
import com.netflix.games.network.NetworkMonitor as SdkDispatcher
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as CloudSaveError
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as CloudSaveMetrics
import com.netflix.nfgsdk.internal.cloudsave.operation.OperationDeleteSlot as DeleteSlotTask
import com.netflix.nfgsdk.internal.cloudsave.operation.SaveSlotOperation as SaveSlotTask
import com.netflix.nfgsdk.internal.cloudsave.operations.OperationReadSlot as ReadSlotTask
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as CloudSaveHelper
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Main request handler for this cloud save manager.
 *
 * Functions here coordinate the user agent, DB and game callbacks on the
 * specified coroutine context.
 */
@Suppress("TooManyFunctions")
class OperationManager(
    internal val intentStore: CloudSaveMetrics,
    private val context: Context,
    override val coroutineContext: CoroutineContext,
    internal val dispatcher: SdkDispatcher
) : CoroutineScope {

    companion object {
        const val NFG_CLOUDSAVE_OPERATION_MANAGER =
            "nf_cloudsave_operationmanager"
    }

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userAgent: UserAgent
    /**
     * Read by SyncPendingEventsRunner; the slot operations use the database passed to them.
     */
    lateinit var database: CloudSaveDatabase
    /**
     * Non-null once registered, so setupNetworkListener registers at most once per instance.
     */
    private var listener: ConnectivityManager.NetworkCallback? = null
    /**
     * Start of the current throttle window; reset by setupNetworkListener and advanced by
     * NetworkAvailableCallback when it launches a sync.
     */
    internal var lastSyncTime: Long = TimeProvider.nowInMs()
    /**
     * 20 * 1000 = 20000 ms; a sync needs strictly more elapsed time than this.
     */
    internal val syncIntervalMs: Int = 20 * 1000
    /**
     * Message of the sign-out cancellation that logError leaves unreported.
     */
    private val cancelMessage = "user signed out"

    /**
     * Compares the request's profile with the current one: a request for A while B or nobody is
     * signed in gives INTERRUPTED_BY_PLAYER_SWITCH; the same profile, including both null, gives
     * INTERNAL.
     */
    internal fun errorFor(profileGuid: String?) =
        if (profileGuid != userAgent.getCurrentProfileGuid()) {
            CloudSaveError.INTERRUPTED_BY_PLAYER_SWITCH
        } else {
            CloudSaveError.INTERNAL
        }

    // Cancellations caused by the user signing out are not reported.
    internal fun logError(
        message: String,
        error: CloudSaveError,
        e: Throwable
    ) {
        // Only a CancellationException carrying exactly cancelMessage is skipped; any other
        // exception, including other cancellations, is logged and sent to the metrics logger.
        if (e !is CancellationException || e.message != cancelMessage) {
            Log.e(NFG_CLOUDSAVE_OPERATION_MANAGER, "$message: $e")
            if (Log.isEnabled()) {
                e.printStackTrace()
            }
            intentStore.logClError(error, e, null)
        }
    }


    suspend fun deleteSlot(
        slot: Slot,
        database: CloudSaveDatabase,
        callback: Callback<DeletePlayerBlobResult>
    ) {
        // A slot without a requestId gets a fresh UUID, passed to the task and to the failure
        // record.
        val gameId = slot.requestId ?: CloudSaveHelper.newUuid()
        // Catching Exception also catches coroutine cancellation, which then ends as an error
        // result.
        val nr: NetflixResult<DeletePlayerBlobResult> = try {
            DeleteSlotTask(
                slot.userId, slot.slotId, userAgent, database, intentStore, gameId, false, dispatcher
            ).execute().result

        } catch (e: Exception) {
            val error = errorFor(slot.userId)
            val report = "deleteSlot(\"${slot.slotId}\") threw an exception"
            logError(report, error, e)
            intentStore.logClWriteResponse(gameId, CloudSaveWriteType.deleteSlot, slot.slotId, null, error,  null, null)

            NetflixResult.withError(error.code)
        }
    // Reached on both paths, so the callback gets the task result or the error code.
    CloudSaveHelper.runNonCancellable { DeleteSlotCallbackTask(callback, nr).run() }
    }

    suspend fun readSlot(
        profileGuid: String,
        slotName: String,
        gameId: String,
        database: CloudSaveDatabase,
        callback: Callback<ReadPlayerBlobResult>
    ) {
        // Same failure handling as deleteSlot, but the failure is recorded as a read response of
        // type readId for slotName.
        val nr: NetflixResult<ReadPlayerBlobResult> = try {
            ReadSlotTask(
                profileGuid, slotName, userAgent, database, intentStore, gameId, dispatcher
            ).read()
        } catch (e: Exception) {
            val error = errorFor(profileGuid)
            val report = "readSlot(\"$slotName\") threw an exception"
            logError(report, error, e)

            intentStore.logClReadResponse(gameId, CloudSaveReadType.readId , slotName, null, error, null, null)
            NetflixResult.withError(error.code)
        }

    CloudSaveHelper.runNonCancellable { ReadSlotCallbackTask(callback, nr).run() }
     }

    suspend fun saveSlot(
        slot: Slot,
        overwrite: Boolean,
        database: CloudSaveDatabase,
        callback: Callback<WritePlayerBlobResult>
    ) {
        val gameId = slot.requestId ?: CloudSaveHelper.newUuid()
        val nr: NetflixResult<WritePlayerBlobResult> = try {
            // A null slot.content throws inside the try, so it ends as an error result rather than
            // escaping.
            SaveSlotTask(
                gameId, slot.userId, slot.slotId, userAgent, database, slot.content!!, intentStore, overwrite, dispatcher).execute()
        } catch (e: Exception) {
            val error = errorFor(slot.userId)
            intentStore.logClWriteResponse(gameId, CloudSaveWriteType.saveSlot, slot.slotId, null, error, null,null)
            val report = "saveSlot(\"${slot.slotId}\") threw an exception"
            logError(report, error, e)
            NetflixResult.withError(error.code)
        }
    CloudSaveHelper.runNonCancellable { SaveSlotCallbackTask(nr, callback).run() }
    }

    /**
     * Must run before any operation; calling it again replaces userAgent and database but does not
     * register a second network callback.
     */
    fun initialize(
        userAgent: UserAgent,
        database: CloudSaveDatabase
    ) {
        this.userAgent = userAgent
        this.database = database
        setupNetworkListener()
    }

    private fun setupNetworkListener() {
        if (listener == null) {
            Log.d(NFG_CLOUDSAVE_OPERATION_MANAGER, "setupNetworkListener loggedIn: ${userAgent.getCurrentProfileGuid() != null}")
            // Resets the throttle window, so onAvailable calls right after registration do not
            // start a sync.
            lastSyncTime = TimeProvider.nowInMs()
            listener =
                NetworkAvailableCallback(this, userAgent)

            // Matches networks with internet capability on Wi-Fi or cellular; listing several
            // transports accepts any of them.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

            (
                context.getSystemService(
                    ConnectivityManager::class.java
                ) as ConnectivityManager
            ).apply {
                registerNetworkCallback(
                    request,
                    listener!!
                )
            }
        }
    }

 /**
  * Returns immediately; the runner does the work and calls back in a coroutine on this scope.
  */
 fun getSlotIds(profileGuid: String, gameId: String, database: CloudSaveDatabase, callback: Callback<List<String>>) {
        launch {
            GetSlotIdsRunner(profileGuid, this@OperationManager, database, gameId, callback).run()
        }
    }

     /**
      * Like getSlotIds, launches on this scope and returns before the conflict is resolved.
      */
     fun resolveConflict(
         gameId: String,
         profileGuid: String,
         slotId: String,
         resolution: ConflictResolution ,
         database: CloudSaveDatabase,
         callback: Callback<Unit>
     ) {
        launch {
            ResolveConflictRunner(gameId, profileGuid, slotId, resolution, database, callback, this@OperationManager).run()
        }
    }

}
