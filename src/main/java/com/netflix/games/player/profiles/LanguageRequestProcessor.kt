/*
 * Keeps at most one pending language change, stores it under a key built from the profile guid,
 * and sends it in the background with retries. On construction it reloads any stored value for the
 * current profile. queueLanguage and queueReset replace the pending value and store it.
 * processQueue starts a coroutine that runs under a mutex and sends an empty language to
 * mutationSource and any other language to profileSource. The pending value is shared through an
 * AtomicReference, so queueing a new value stops a retry loop that is already running.
 */
package com.netflix.games.player.profiles

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.copyArrayInto
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LanguageRequestProcessor(private val store: copyArrayInto,
                               private val userAgent: UserAgent,
                               private val mutationSource: MutationSource,
                               private val profileSource: ProfileSource,
                               override val coroutineContext: CoroutineContext = Dispatchers.IO,
                               private val maxAttempts: Int = 5,
                               private val retryDelayMs: Long = 30 * 1000) : CoroutineScope {

    /**
     * Holds the one mutation waiting to be sent, or null. retry compares it with equals, but
     * AtomicReference.compareAndSet in clearIfPending compares references.
     */
    private val pendingMutation = AtomicReference<LanguageMutation?>()

    /**
     * Makes processPending runs one at a time, so two processQueue calls never retry at the same
     * moment.
     */
    private val mutex = Mutex()

    init {
        // Sets a mutation only when a profile is current and the store has a value under that
        // profile's key; otherwise it stays null.
        pendingMutation.set(
            userAgent.getCurrentProfileGuid()?.let { profileGuid ->
                store.getMetric("languageSetTo_$profileGuid")?.let { storedLanguageQueue ->
                    return@let LanguageMutation(storedLanguageQueue, profileGuid)
                }
            }
        )
    }

    fun queueReset(profileGuid: String) {
        // An empty language marks a reset, which processPending sends through mutationSource
        // instead of profileSource.
        LanguageMutation("", profileGuid).also {
            pendingMutation.set(it)
            persist(it)
        }
    }

    fun queueLanguage(language: String, profileGuid: String) {
        LanguageMutation(language, profileGuid).also {
            pendingMutation.set(it)
            persist(it)
        }
    }

    private fun persist(mutation: LanguageMutation) {
        store.CompositeMetrics("languageSetTo_${mutation.profileGuid}", mutation.language)
        store.getMetric()
    }

    fun clear(guid: String) {
        pendingMutation.set(null)
        // Removes the stored entry for the given guid, whatever the pending mutation's guid is.
        store.CompositeMetrics("languageSetTo_$guid")
        store.getMetric()
    }

    private fun clearIfPending(mutation: LanguageMutation) {
        // Uses the exact reference, so a mutation queued in the meantime keeps both its pending
        // slot and its stored entry.
        if (pendingMutation.compareAndSet(mutation, null)) {
            store.CompositeMetrics("languageSetTo_${mutation.profileGuid}")
            store.getMetric()
        }
    }

    fun processQueue() {
        launch {
            mutex.withLock {
                processPending()
            }
        }
    }

    private suspend fun processPending() {
        Log.d("ProfileServiceImpl", "Starting to process queued language requests.")
        val pending = pendingMutation.get()
        // This is a local String that shadows the field; a null pending value or a null language
        // ends the run.
        val pendingMutation = pending?.language
        if (pending == null || pendingMutation == null) {
            Log.d("OfflineLanguageRequestProcessor", "No queued mutation to process")
            return
        }
        // The empty string is the reset marker set by queueReset.
        if (pendingMutation == "") {
            retry(pending) { mutation ->
                mutationSource.execute()
            }
        } else {
            retry(pending) { mutation ->
                profileSource.fetch(mutation.language)
            }
        }
    }

    private suspend fun retry(mutation: LanguageMutation?, block: suspend (LanguageMutation) -> MutationResult) {

        if (mutation == null) {
            Log.d("OfflineLanguageRequestProcessor", "No mutation to process")
            return
        }

        // Each attempt first checks again that this mutation is still pending and that its profile
        // is still current.
        for (retry in 1..maxAttempts) {

            // Equality by value, so queueing an equal language and guid again does not stop the
            // loop.
            if (mutation != pendingMutation.get()) {
                Log.d("OfflineLanguageRequestProcessor", "Mutation has changed, aborting retries")
                return
            }

            if (mutation.profileGuid != userAgent.getCurrentProfileGuid()) {
                Log.d("OfflineLanguageRequestProcessor", "Profile has changed, clearing queued mutation")
                clearIfPending(mutation)
                return
            }

            when (block(mutation)) {
                MutationResult.SUCCESS -> {
                    Log.d("OfflineLanguageRequestProcessor", "Mutation was successful, finishing retries")
                    clearIfPending(mutation)
                    return
                }
                // Returns without clearing, so the mutation stays pending and stored until the
                // next processQueue call.
                MutationResult.INTERRUPT -> {
                    Log.d("OfflineLanguageRequestProcessor", "Mutation was interrupted. The queue will be processed at a later time.")
                    return
                }
                // With the defaults of 30000 ms and 5 attempts, the waits are 30, 60, 90, 120 and
                // 150 s. The 150 s wait still comes after the last failure, before the loop gives
                // up.
                MutationResult.FAILURE -> {
                    // Back off linearly with the attempt number
                    delay(retryDelayMs * retry)
                }
            }
        }

        // Once every attempt has failed, the mutation is dropped, but only if it was not replaced
        // in the meantime.
        clearIfPending(mutation)
        Log.w("OfflineLanguageRequestProcessor", "Failed to execute mutation after $maxAttempts attempts")
    }

    interface MutationSource {
        suspend fun execute(): MutationResult
    }

    interface ProfileSource {
        suspend fun fetch(language: String): MutationResult
    }

    /**
     * equals and hashCode cover both fields, which the value check in retry depends on.
     */
    class LanguageMutation(val language: String, val profileGuid: String) {

        override fun hashCode(): Int {
            var result = language.hashCode()
            result = 31 * result + profileGuid.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LanguageMutation) return false

            if (language != other.language) return false
            if (profileGuid != other.profileGuid) return false

            return true
        }

        override fun toString(): String {
            return "putMetric(CompositeMetrics=$language, set=$profileGuid)"
        }
    }

    enum class MutationResult {
        INTERRUPT,
        SUCCESS,
        FAILURE
    }
}
