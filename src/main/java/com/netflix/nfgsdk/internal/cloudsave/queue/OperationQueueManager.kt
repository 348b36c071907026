/*
 * Queues cloud-save requests (save, read, delete, conflict resolution) per namespace/player pair
 * and runs them one at a time through the cloud-save client. Each public request method calls
 * enqueueAndProceed, which launches a coroutine that saves a RequestEntry in the request database
 * and its callback in the callback store under the same key, then calls processQueue for that
 * pair. processQueue takes the pair's own lock, pulls one entry, removes it and its callback, and
 * dispatches on the stored operation ordinal. initialize must run before any request is processed,
 * because database and userAgent are lateinit and the worker starts there.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue

import android.content.Context
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkMonitor as GamesApi
import com.netflix.games.internal.Clock as TimeProvider
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.c.OperationManager as CloudSaveClient
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as SlotFactory
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as CloudSaveSettings
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.queue.db.MetricStore as CallbackStore
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestDatabaseHolder as RequestDb
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

class OperationQueueManager(
    cloudSaveSettings: CloudSaveSettings,
    context: Context,
    gamesApi: GamesApi,
    override val coroutineContext: CoroutineContext
) : QueueListener, CoroutineScope {
    /**
     * Set only in initialize; processQueue and listKeys read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: CloudSaveDatabase
    private val client: CloudSaveClient =
        CloudSaveClient(cloudSaveSettings, context, coroutineContext, gamesApi)

    lateinit var userAgent: UserAgent

    private val requestDb = RequestDb(context)
    private val callbackStore = CallbackStore()
    private val mutex = Mutex()
    /**
     * One lock per namespace/player pair, created on the first processQueue for that pair; no code
     * in this class removes entries, so each pair's lock lives as long as the manager.
     */
    private val mutexes = LinkedHashMap<Pair<String, String>, Mutex>()

    /**
     * The worker gets this manager as its QueueListener and receives the request database and
     * callback store only when initialize starts it.
     */
    private val worker = QueueWorker(this, coroutineContext)

    private fun enqueueAndProceed(
        namespace: String,
        playerId: String,
        operation: OperationType,
        data: String?,
        callback: Any?,
        key: String
    ) {
        // Runs in this scope's coroutineContext and returns at once, so callers learn the outcome
        // only through their callback.
        launch {

            Log.d(
                "nf_cloudsave_operationQueueManager",
                "enqueueAndProceed $playerId $operation, $key"
            )

            enqueue(namespace, playerId, operation, data, callback, key)
            // Each enqueue is followed by exactly one processQueue call for the same pair, which
            // dispatches one entry; that entry is whichever getEntry returns, not necessarily the
            // one just queued.
            processQueue(namespace, playerId)
        }
    }

    private suspend fun enqueue(
        namespace: String,
        playerId: String,
        operation: OperationType,
        data: String?,
        callback: Any?,
        key: String
    ) {
        // The shared lock keeps the queue entry and its callback added together, both under the
        // same requestId. processQueue does not take this lock, so the callback is stored before
        // the entry that it may read.
        mutex.lock()
        try {
            // callbackType stores the enum ordinal, so reordering OperationType values would
            // change how entries already in the database are dispatched.
            val reqEntry = RequestEntry(
                namespace = namespace,
                playerId = playerId,
                data = data,
                timestamp = TimeProvider.currentTime(),
                requestId = key,
                callbackType = operation.ordinal
            )

            callbackStore.put(reqEntry.requestId, callback)
            requestDb.saveEntry(reqEntry)
            Log.d(
                "nf_cloudsave_operationQueueManager",
                "queuing operation $namespace, $playerId, $operation, ${reqEntry.requestId},${reqEntry.timestamp}, reqDb.size: ${requestDb.countMetrics()} callback.size: ${callbackStore.size()}}"
            )
        } finally {
            mutex.unlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun processQueue(namespace: String, playerId: String) {
        // one lock per namespace/player pair, so requests for the same pair run in order
        val key = Pair(namespace, playerId)
        // For example, the first call for ("ns", "p1") creates and stores a Mutex; later calls for
        // that pair reuse it, while ("ns", "p2") gets its own and can run in parallel.
        if (!mutexes.containsKey(key)) {
            val newMutex = Mutex()
            mutexes[key] = newMutex
        }
        val mutex = mutexes[key]!!

        // Held through the dispatch below, so two processQueue calls for the same pair cannot pick
        // up the same entry.
        mutex.lock()
        try {
            val requestEntry = requestDb.getEntry(namespace, playerId)
            if (requestEntry == null) {
                Log.d("nf_cloudsave_operationQueueManager", "no entry to dequeue. $namespace $playerId")
                return
            }

            val requestId = requestEntry.requestId
            val operation = requestEntry.callbackType

            Log.d(
                "nf_cloudsave_operationQueueManager",
                "got lock $namespace $playerId, $requestId, $operation, reqDb.size: ${requestDb.countMetrics()}, callback.size: ${callbackStore.size()}"
            )
            var callback =
                callbackStore.get(requestId)
            // Only debug builds fail here; otherwise the request still runs and its result is
            // reported to no client.
            if (callback == null) {
                // When Log.isEnabled() is true, this throws before the entry is removed, so that
                // entry stays in the database.
                if (Log.isEnabled()) {
                    throw IllegalStateException("entry present but callback is null $requestId, $requestEntry, ${requestDb.countMetrics()}keys: ${callbackStore.keys()}")
                }
                callback = object : Callback<Any?> {
                    override fun onResult(result: NetflixResult<Any?>) {}
                }
            }


            // data is non-null only for SAVE entries; the other request methods queue null.
            val slot = SlotFactory.createSlot(namespace, playerId, requestId, requestEntry.timestamp, requestEntry.data)

            Log.d(
                "nf_cloudsave_operationQueueManager",
                "processing $namespace, $playerId, $requestId, callback.size: ${callbackStore.size()}"
            )
            // Entry and callback are removed before the client call, so the next processQueue for
            // the pair sees the following entry; if the client call throws, this request is not
            // run again from the queue.
            requestDb.removeEntry(requestId)
            callbackStore.remove(requestId)

            when (operation) {
                OperationType.SAVE.ordinal -> {
                    // For example, with SAVE A then SAVE B queued, removing A leaves B as the next
                    // entry, so hasNext is true; if READ follows A instead, hasNext is false.
                    val nextEntry = requestDb.getEntry(namespace, playerId)
                    val hasNext = nextEntry != null && nextEntry.callbackType == OperationType.SAVE.ordinal
                    client.saveSlot(
                        slot,
                        hasNext,
                        database,
                        callback as Callback<WritePlayerBlobResult>
                    )
                }

                OperationType.READ.ordinal -> {
                    // Reads pass only the slot id and requestId, not the slot, since read entries
                    // carry no data.
                    val key = slot.slotId
                    client.readSlot(
                        namespace,
                        key,
                        requestId,
                        database,
                        callback as Callback<ReadPlayerBlobResult>
                    )
                }

                OperationType.DELETE.ordinal -> {
                    client.deleteSlot(
                        slot,
                        database,
                        callback as Callback<DeletePlayerBlobResult>
                    )
                }

                // LOCAL and REMOTE differ only in the ConflictResolution passed to the client.
                OperationType.RESOLVE_CONFLICT_LOCAL.ordinal -> {
                    val key = slot.slotId
                    client.resolveConflict(
                        requestId,
                        namespace,
                        key,
                        ConflictResolution.KEEP_LOCAL,
                        database,
                        callback as Callback<Unit>
                    )
                }

                OperationType.RESOLVE_CONFLICT_REMOTE.ordinal -> {
                    val key = slot.slotId
                    client.resolveConflict(
                        requestId,
                        namespace,
                        key,
                        ConflictResolution.KEEP_REMOTE,
                        database,
                        callback as Callback<Unit>
                    )
                }

                // listKeys calls the client directly and never queues GET_IDS; if such an entry
                // appears, it has already been removed above, and the finally block still releases
                // the pair's lock.
                OperationType.GET_IDS.ordinal -> {
                    throw IllegalStateException("GetIds should not be in the queue $namespace, $playerId")
                }
            }
        } finally {
            // Runs on the early return and on every throw, so a failed entry does not block later
            // requests for the pair.
            mutex.unlock()
        }
    }

    /**
     * key becomes the requestId that links the stored entry to its callback.
     */
    fun save(key: String, namespace: String, playerId: String, data: String, callback: Callback<WritePlayerBlobResult>){
        enqueueAndProceed(namespace, playerId, OperationType.SAVE, data, callback, key)
    }
    fun resolveConflict(key: String,
        namespace: String,
        playerId: String,
        resolution: ConflictResolution,
        callback: Callback<Unit>
    ){
        // Any resolution other than KEEP_REMOTE is queued as a local resolution.
        val operation = if (resolution == ConflictResolution.KEEP_REMOTE) {
            OperationType.RESOLVE_CONFLICT_REMOTE
        } else {
            OperationType.RESOLVE_CONFLICT_LOCAL
        }

        enqueueAndProceed(namespace, playerId, operation, null, callback, key)
    }
    fun read(key: String, namespace: String, playerId: String, callback: Callback<ReadPlayerBlobResult>) {
        enqueueAndProceed(namespace, playerId, OperationType.READ, null, callback, key)
    }

    fun delete(key: String, namespace: String, playerId: String, callback: Callback<DeletePlayerBlobResult>) {
        enqueueAndProceed(namespace, playerId, OperationType.DELETE, null, callback, key)
    }

    /**
     * Drops all pending entries and callbacks without calling those callbacks, and does not take
     * either lock, so a processQueue already running can still finish its current entry.
     */
    fun clear(){
        requestDb.clearDatabaseBlocking()
        callbackStore.clear()
    }

    fun listKeys(namespace: String, playerId: String, callback: Callback<List<String>>) {
        // Runs outside the queue, so its result is not ordered with saves or deletes still pending
        // for the same pair.
        client.getSlotIds(
            playerId,
            namespace,
            database,
            callback
        )
    }

    fun initialize(userAgent: UserAgent, database: CloudSaveDatabase){
        // Fields and the client are set before the worker starts, because the worker may call
        // processQueue, which reads database.
        this.userAgent = userAgent
        this.database = database
        this.client.initialize(userAgent, database)
        worker.start(userAgent, requestDb, callbackStore)
    }

    companion object
}
