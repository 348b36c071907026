package com.netflix.games.internal

import android.app.Activity
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ActivityTracker
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ContextUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Helper to wait for an activity which meets the predicate's criteria.
 * If there's a current activity specified and it meets the predicate then
 * it will be returned immediately.  Otherwise this will wait for a new activity
 * that meets the predicate's criteria.
 *
 * If an activity is not received after timeoutMillis, null will be returned
 */
class WaitForActivityHelper(
    private val activityTracker: ActivityTracker,
    private val timeoutMillis: Long = DEFAULT_TIMEOUT_MS,
    override val coroutineContext: CoroutineContext = Dispatchers.Default
) : CoroutineScope {

    suspend fun waitForActivity(predicate: (Activity) -> Boolean = { true }): Activity? {
        val existingActivity = activityTracker.currentActivity()
        existingActivity?.let {
            // Only this already-current activity is checked for being destroyed. Activities
            // delivered later to the listener are checked against the predicate alone.
            if (predicate(it) && !ContextUtils.isActivityDestroyed(it)) {
                Log.d(TAG, "waitForActivity returned ${it.componentName}")
                return it
            }
            Log.d(TAG, "currentActivity $it destroyed... wait for next activity")
        }
        // Declared outside the try so the finally block can unregister it after a match, a timeout
        // or a cancellation.
        var listener: ActivityTracker.ActivityListener? = null
        return try {
            // On timeout, withTimeout throws TimeoutCancellationException. The catch below turns
            // it into a null result.
            withTimeout(timeoutMillis) {
                suspendCancellableCoroutine { continuation ->
                    listener =
                        object : ActivityTracker.ActivityListener {
                            override fun onActivity(activity: Activity) {
                                Log.d(TAG, "waitForActivity notified with ${activity.componentName}")
                                // Activities that fail the predicate are ignored, and waiting
                                // continues until a match or the timeout.
                                if (predicate(activity) && continuation.isActive) {
                                    Log.d(TAG, "waitForActivity returned ${activity.componentName}")
                                    continuation.resume(activity)
                                }
                            }
                        }.also { activityTracker.addListener(it) }
                    Log.d(TAG, "waitForActivity add activity listener")
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Log.e(TAG, "waitForActivity resulted in ${e.message}")
            null
        } finally {
            // Stays null if the wait ends before the listener is assigned.
            listener?.let {
                activityTracker.removeListener(it)
            }
            Log.d(TAG, "waitForActivity remove activity listener")
        }
    }

    companion object {
        /**
         * 5000 ms gives a five second wait.
         */
        private const val DEFAULT_TIMEOUT_MS = 5000L
        private const val TAG = "nf_WaitForActivityHelper"

        // Exposed as a static field on the outer class
        @JvmField
        val isNotSdkBaseActivity = { it: Activity -> it !is SdkBaseActivity }
    }
}
