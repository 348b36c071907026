package com.netflix.nfgsdk.internal.cloudsave.queue

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.queue.db.MetricStore
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestDatabaseHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drains the requests that the queue's store still holds when the queue starts, one pass per slot. A request whose
 * callback is stored was queued in this run, and the enqueue that stored it processes it: a second pass over the
 * same slot at once would run its head twice.
 */
class QueueWorker(private val listener: QueueListener, override val coroutineContext: CoroutineContext) : CoroutineScope {
    fun start(userAgent: UserAgent, requestDb: RequestDatabaseHolder, callbackStore: MetricStore) {
        launch {
            requestDb.getAllMetrics().filter { callbackStore.get(it.requestId) == null }.map { it.namespace to it.playerId }.distinct()
                .forEach { (namespace, playerId) -> listener.processQueue(namespace, playerId) }
        }
    }
}
