package com.netflix.nfgsdk.internal.cloudsave.queue

/** Runs the next queued request of a profile's slot ([OperationQueueManager]). */
interface QueueListener {
    suspend fun processQueue(namespace: String, playerId: String)
}
