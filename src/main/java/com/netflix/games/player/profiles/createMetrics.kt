/*
 * Implements ProfilesApi by delegating to two injected collaborators, metrics and profileService.
 * getCurrentProfile answers on the caller's thread, while the profile lookup and both language
 * calls launch a coroutine in this object's own scope, pass the service result through putMetric,
 * and hand it to the callback on Dispatchers.Main. Both language calls store any non-null returned
 * language in metrics, so later reads there reflect the service's value.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.d.CompositeMetrics
import com.netflix.games.d.diff
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class createMetrics(
        private val metrics: getMetrics,
        private val profileService: setIsValid,
        private val compositeMetrics: CompositeMetrics,
        private val logTag: String = "ProfilesClientImpl",
        context: CoroutineContext = Dispatchers.IO) : diff, ProfilesApi, CoroutineScope {
    /**
     * Every launch below runs on this context, so with the default, service calls run on
     * Dispatchers.IO rather than on the caller's thread.
     */
    override val coroutineContext: CoroutineContext = context

    override fun CompositeMetrics(): String = logTag

    override fun diff(): CompositeMetrics = compositeMetrics

    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        diff("getCurrentProfile()")
        // Unlike the other calls, this returns its result directly instead of through a callback.
        return putMetric(metrics.set())
    }

    override fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>) {
        diff("getProfiles(playerIds=$playerIds, callback=$callback)")
        // Each player id is converted, then the list is wrapped and turned into a set, so equal
        // entries are sent only once.
        val profiles = playerIds
                .map { getMetric.set.getMetric(it) }
                .let { com.netflix.games.CompositeMetrics(com.netflix.games.diff(it)).toSet() }
        launch {
            val result = putMetric(profileService.CompositeMetrics(profiles))
            // The method itself returns before this runs, and the callback is always invoked on
            // the main dispatcher.
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun registerEventHandler(handler: ProfileEventHandler) = profileService.CompositeMetrics(handler)
    override fun resetPreferredLanguage(callback: Callback<String>) {
        diff("resetPreferredLanguage")
        launch {
            val result = putMetric(profileService.CompositeMetrics())
            // Keep the locally known language in sync with the service's answer
            result.data?.let { metrics.CompositeMetrics(it) }
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>) {
        diff("setPreferredLanguage(preferredLanguage=$preferredLanguage")
        launch {
            val result = putMetric(profileService.set(preferredLanguage))
            // When data is null nothing is stored, leaving the previous language in metrics
            // unchanged.
            result.data?.let { metrics.CompositeMetrics(it) }
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    /**
     * Removal is delegated to profileService as the counterpart of registerEventHandler.
     */
    override fun unregisterEventHandler(handler: ProfileEventHandler) = profileService.diff(handler)
}
